/*
 * Handles Unity Ads load results: success does nothing, while a failure on a SYSTEM placement
 * switches it to CUSTOM and reconfigures it.
 */
package app.ads

import app.ads.model.AdKey
import app.ads.placement.InterstitialPlacement
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.UnityAds

class UnityLoadListener(
    val placement: InterstitialPlacement,
    val adKey: AdKey,
    val manager: AdsManager,

    ) : IUnityAdsLoadListener {
    override fun onUnityAdsAdLoaded(placementId: String?) {

    }

    override fun onUnityAdsFailedToLoad(
        placementId: String?,
        error: UnityAds.UnityAdsLoadError?,
        message: String?,
    ) {
        if (placement.adSource == AdsManager.AdSource.SYSTEM) {
            // Changing the source before reconfiguring keeps a later failure from repeating this
            // switch.
            placement.adSource = AdsManager.AdSource.CUSTOM
            manager.configureInterstitialAd(placement)
        }
    }

}
