/*
 * Chooses and starts the interstitial source for one placement. It first looks up the placement's
 * custom ad on an IO thread, then routes by adSource. SYSTEM uses the custom ad when a loader
 * exists and the repository allows showing it, and otherwise falls back to Unity. CUSTOM loads
 * only when an ad exists, and any other source goes to Unity.
 */
package app.ads

import app.ads.model.AdKey
import app.ads.placement.InterstitialPlacement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InterstitialAdLoader(
    private val manager: AdsManager,
    private val placement: InterstitialPlacement
) {

    suspend fun load() {
        val customAd = withContext(Dispatchers.IO) {
            manager.database.findAd(placement.adKey)
        }
        val adKey = AdKey(customAd?.adCode ?: "", customAd?.adValue ?: "")
        when (placement.adSource) {
            AdsManager.AdSource.SYSTEM -> {
                val canShow = withContext(Dispatchers.IO) {
                    manager.adRepository.shouldShow(customAd)
                }
                if (manager.adLoader != null && customAd != null && canShow) {
                    AdsManager.loadInterstitialAd(manager, customAd, adKey, placement)
                } else {
                    AdsManager.loadUnityInterstitial(manager, adKey, placement)
                }
            }

            AdsManager.AdSource.CUSTOM -> {
                // With no custom ad found, a CUSTOM placement starts no load at all.
                if (customAd != null) {
                    AdsManager.loadInterstitialAd(manager, customAd, adKey, placement)
                }
            }

            else -> {
                AdsManager.loadUnityInterstitial(manager, adKey, placement)
            }
        }
    }


}
