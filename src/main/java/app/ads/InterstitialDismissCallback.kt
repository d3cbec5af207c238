/*
 * Records when an interstitial is shown and handles its closing. On show, it writes the current
 * time under key_last_interstitial_show_ms in the "QuickLimiter" preferences, then updates the ad
 * repository off the main thread. On dismiss, it may start a reload and then tells the placement's
 * callback the ad closed.
 */
package app.ads

import android.content.Context
import ads.InterstitialAd2
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import app.ads.model.AdKey
import app.ads.model.CustomAd
import app.ads.enums.AdFrequency
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ads.placement.InterstitialPlacement

class InterstitialDismissCallback(
    private val manager: AdsManager,
    private val adKey: AdKey,
    private val customAd: CustomAd,
    private val placement: InterstitialPlacement
) : InterstitialAd2.DialogListener {

    override fun onShow() {
        val ctx = manager.activity
        ctx.getSharedPreferences("QuickLimiter", Context.MODE_PRIVATE).edit {
            putLong("key_last_interstitial_show_ms", System.currentTimeMillis())
        }
        // The repository writes run on the IO dispatcher inside the activity's lifecycle scope, so
        // they are cancelled if the activity is destroyed first.
        ctx.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                manager.adRepository.markCustomDisplayed(adKey)
                // Only DAILY-frequency ads also get a display time recorded; other frequency types
                // get just the displayed mark.
                if (customAd.frequencyType == AdFrequency.DAILY) {
                    manager.adRepository.markDisplayedTime(adKey)
                }
            }
        }
    }

    override fun onDismiss() {
        if (placement.autoReload) {
            // The placement's old handler is cleared before a replacement load starts.
            manager.adHandlers.remove(placement.adType)
            AdsManager.loadInterstitialAd(manager, customAd, adKey, placement)
        }
        // The close callback always receives true, whether or not a reload was started.
        placement.callback?.onAdClosed(placement.adType, true)
    }

}
