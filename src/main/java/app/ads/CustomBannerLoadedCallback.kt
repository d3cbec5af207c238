/*
 * Shows the outcome of loading a custom banner. When a view arrives, it counts an impression,
 * records the display off the main thread, adds the view to the layout and hides the progress
 * indicator. When no view arrives, the placement either retries through the paid source or has its
 * layout hidden.
 */
package app.ads

import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import app.ads.enums.AdFrequency
import app.ads.model.AdKey
import app.ads.model.CustomAd
import app.ads.placement.BannerPlacement
import com.cyteto.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CustomBannerLoadedCallback(
    private val manager: AdsManager,
    private val customAd: CustomAd,
    private val layout: RelativeLayout,
    private val adKey: AdKey,
    private val placement: BannerPlacement
) : Function1<View?, Unit> {

    override operator fun invoke(view: View?) {
        if (view != null) {
            manager.adLoader?.reportImpression(customAd)
            manager.activity.lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    manager.adRepository.markCustomDisplayed(adKey)
                    // Daily-frequency ads also record when they were shown, so this placement
                    // waits a day before its next show.
                    if (customAd.frequencyType == AdFrequency.DAILY) {

                        manager.adRepository.markDisplayedTime(adKey)
                    }
                }

            }
            layout.addView(view)
            layout.findViewById<ProgressBar>(R.id.amProgress).visibility = View.GONE
        } else if (placement.adSource == AdsManager.AdSource.SYSTEM && customAd.frequencyType != AdFrequency.ALWAYS) {
            placement.adSource = AdsManager.AdSource.PAID
            // The source is switched before configureBannerAd runs, so the retry reads PAID rather
            // than SYSTEM.
            manager.configureBannerAd(placement)
        } else {
            layout.visibility = View.GONE
        }
    }
}
