/*
 * Listens to a Facebook Audience Network banner for one placement. After a successful load it
 * waits 1.5 seconds, then hides the progress indicator, makes the AdView visible and records the
 * display on an IO thread. An error is passed to the manager's banner failure handling with the
 * same placement, key and layout.
 */
package app.ads

import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import app.ads.model.AdKey
import app.ads.placement.BannerPlacement
import ads.blocking.AdBlockRegistry
import com.cyteto.R
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FanBannerAdListener(
    private val adKey: AdKey,
    private val manager: AdsManager,
    private val placement: BannerPlacement,
    private val layout: RelativeLayout,
    private val adView: AdView
) : AdListener {

    override fun onLoggingImpression(ad: Ad) {
    }

    override fun onAdClicked(ad: Ad) {
        AdBlockRegistry.isBlocked(adKey.name)
    }

    override fun onAdLoaded(ad: Ad) {
        // The pause runs in the activity's lifecycleScope, so if that scope is cancelled during
        // the delay, the view changes and the display record are skipped.
        manager.activity.lifecycleScope.launch {
            // Short pause before the loaded banner replaces the progress indicator
            withContext(Dispatchers.IO) {
                delay(1500L)
            }
            layout.findViewById<ProgressBar>(R.id.amProgress).visibility = View.GONE
            adView.visibility = View.VISIBLE
            // The display record is written in its own coroutine, so the visible banner does not
            // wait on the repository.
            manager.activity.lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    manager.adRepository.markFanDisplayed(adKey)
                }
            }
        }
    }

    override fun onError(ad: Ad, adError: AdError) {
        manager.onBannerLoadFailed(
            placement,
            adKey,
            layout,
            adError
        )
    }
}
