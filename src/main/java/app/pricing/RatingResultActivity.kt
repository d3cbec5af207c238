package app.pricing

import android.os.Bundle
import app.ads.AdHost
import app.ads.placement.InterstitialPlacement
import app.ratingconfig.PrefsStorage
import base.BaseActivity
import app.rating.RatingContext

open class RatingResultActivity(layoutResId: Int) : BaseActivity(layoutResId), PrefsStorage, AdHost {

    lateinit var ratingManager: RatingContext

    /**
     * Every ad closing ends the activity, whatever the tag or shown flag, so the finish
     * interstitial is always the last step before leaving.
     */
    override fun onAdClosed(adTag: String, shown: Boolean) {
        finish()
    }

    override fun onRatingClosed() {
        finishWithResult()
    }

    /**
     * Back never closes the screen directly; it always goes through the rating prompt first.
     */
    override fun onBackPressed() {
        showRatingPrompt()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ratingManager = RatingContext(this, "com.cyteto", this)
    }

    override fun onBackHandled(): Boolean {
        showRatingPrompt()
        // Returning true marks back as consumed, so the default back handling does not also close
        // the activity.
        return true
    }

    override fun getInterstitialAds(): List<InterstitialPlacement> =
        listOf(InterstitialPlacement("IA_CONVERSOR_RESULT_FINISH", "IA_CONVERSOR_RESULT_FINISH", callback = this))

    fun showRatingPrompt() {
        ratingManager.checkAndShowRatingDialog(
            showExitDialog = false,
            onRatingComplete = { isShowing ->
                if (!isShowing) {
                    finishWithResult()
                }
            }
        )
    }

    // Shows the finish interstitial; without an ads manager the activity closes directly.
    fun finishWithResult() {
        adsManager?.showInterstitial(this, "IA_CONVERSOR_RESULT_FINISH", "IA_CONVERSOR_RESULT_FINISH") ?: run {
            onAdClosed("", false)
        }
    }
}
