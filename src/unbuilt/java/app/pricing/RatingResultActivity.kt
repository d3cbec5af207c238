package app.pricing

import android.os.Bundle
import app.adconfig.AdRequest
import app.ads.AdHost
import app.base.BaseActivity
import app.prefs.PrefsStorage
import app.rating.RatingContext

open class RatingResultActivity(layoutResId: Int) : BaseActivity(layoutResId), PrefsStorage, AdHost {

    lateinit var ratingManager: RatingContext

    /**
     * Every ad closing ends the activity, whatever the tag or revenue flag, so the finish
     * interstitial is always the last step before leaving.
     */
    override fun onAdClosed(adTag: String, revenueTracked: Boolean) {
        finish()
    }

    override fun onFinishRequested() {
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

    override val adRequests: List<AdRequest>
        get() = listOf(AdRequest("IA_CONVERSOR_RESULT_FINISH", "IA_CONVERSOR_RESULT_FINISH", listener = this))

    fun showRatingPrompt() {
        ratingManager.checkAndShowRatingDialog(
            showExitDialog = false,
            onRatingComplete = { isExit ->
                if (!isExit) {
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
