/*
 * Reacts to a custom interstitial's load result. On failure, a SYSTEM placement with a non-ALWAYS
 * ad is switched to PAID and configured again. A successful load leaves everything unchanged.
 */
package app.ads

import app.ads.enums.AdFrequency
import app.ads.model.AdKey
import app.ads.model.CustomAd
import app.ads.placement.InterstitialPlacement

class CustomInterstitialFailureCallback(
    private val placement: InterstitialPlacement,
    private val customAd: CustomAd,
    private val adKey: AdKey,
    private val manager: AdsManager
) : Function1<Boolean, Unit> {
    override operator fun invoke(loaded: Boolean) {
        if (!loaded) {
            if (placement.adSource == AdsManager.AdSource.SYSTEM && customAd.frequencyType != AdFrequency.ALWAYS) {
                placement.adSource = AdsManager.AdSource.PAID
                manager.configureInterstitialAd(placement)
            }
            // This runs on every failure, whether or not a retry was started.
            manager.adHandlers.remove(placement.adType)
        }
    }
}
