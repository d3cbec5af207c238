package app.ads

import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import app.ads.model.AdKey
import app.ads.model.CustomAd
import app.ads.enums.AdFrequency
import app.ads.placement.AdPlacement
import com.cyteto.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Custom Native Ad callback called according to ad loading success.
 */
class CustomNativeAdCallback(
    val manager: AdsManager,
    val customAd: CustomAd,
    val adContainer: RelativeLayout,
    val contentView: RelativeLayout,
    val placement: AdPlacement,
    val adKey: AdKey
) : Function1<Boolean, Unit> {

    /**
     * Invoked with the load result of a custom native ad.
     */
    override fun invoke(success: Boolean) {
        if (success) {
            // The loader report is skipped when the loader is null; the repository impression is
            // still recorded.
            manager.adLoader?.reportImpression(customAd)

            // Record the impression; ads with a daily frequency are also recorded for the day
            manager.activity.lifecycleScope.launch {
                // Repository writes run off the main thread, tied to the activity lifecycle.
                withContext(Dispatchers.IO) {
                    manager.adRepository.markCustomDisplayed(adKey)
                    if (customAd.frequencyType == AdFrequency.DAILY) {
                        manager.adRepository.markDisplayedTime(adKey)
                    }
                }
            }

            // Show the ad when loaded
            adContainer.findViewById<ProgressBar>(R.id.amProgress).visibility = View.GONE
            // Only the content is revealed here; the container was already visible to hold the
            // progress bar.
            contentView.visibility = View.VISIBLE
        } else {
            // With the SYSTEM source and a frequency other than ALWAYS, a paid ad
            // is configured instead of the failed custom ad
            if (placement.adSource == AdsManager.AdSource.SYSTEM
                && customAd.frequencyType != AdFrequency.ALWAYS) {
                // Switching to PAID before reconfiguring means a repeat failure cannot fall back
                // again.
                placement.adSource = AdsManager.AdSource.PAID
                manager.configureNativeAd(placement)
            } else {
                // ALWAYS-frequency ads and non-SYSTEM sources give up and hide the whole
                // container.
                adContainer.visibility = View.GONE
            }
        }
    }
}
