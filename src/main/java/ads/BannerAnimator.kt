package ads

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import ads.server.client.AdApiClient

/**
 * Drives a two-row banner that swaps its label rows every few seconds; activity supplies the view
 * inflation context and apiClient receives click reports.
 */
class BannerAnimator(val activity: Activity, val apiClient: AdApiClient?) : AdBase() {

    var contentView: View? = null
    var topView: View? = null
    var bottomView: View? = null
    var animatorSet: AnimatorSet? = null
    var autoSlide = true
    var started = false

    /**
     * Resets to the resting layout: top row in place, bottom row pushed down by its own height,
     * with any running swap stopped first.
     */
    override fun onShown() {
        started = true
        cancelAnimations()
        topView?.translationY = 0.0f
        bottomView?.translationY = bottomView?.height?.toFloat() ?: 0.0f
    }

    override fun onResumed() {
        // Restarts the swap loop only after onShown has run and a banner view exists, and only
        // when autoSlide allows it; a loop already running (its first slide was posted while the
        // host was paused) is stopped first, so only one loop runs.
        if (autoSlide && started && contentView != null) {
            cancelAnimations()
            animateSlide(true)
        }
    }

    fun cancelAnimations() {
        // Listeners are removed before end() so that ending the set does not fire onAnimationEnd
        // and start the next swap.
        animatorSet?.removeAllListeners()
        animatorSet?.end()
        animatorSet?.cancel()

        topView?.clearAnimation()
        bottomView?.clearAnimation()
    }

    // Swaps the two label rows after a delay, then schedules the reverse swap when done.
    fun animateSlide(toTop: Boolean) {
        val translationCollapseView: ObjectAnimator?
        val translationExpandView: ObjectAnimator?
        if (toTop) {
            topView?.translationY = 0.0f
            bottomView?.translationY = bottomView?.height?.toFloat() ?: 0.0f
            bottomView?.visibility = View.VISIBLE

            translationCollapseView = if (topView != null) ObjectAnimator.ofFloat(topView!!, "translationY", -contentView!!.height.toFloat()) else null
            translationExpandView = if (bottomView != null) ObjectAnimator.ofFloat(bottomView!!, "translationY", 0.0f) else null
        } else {
            // Requires contentView to be set; with a null contentView this throws, as does the
            // toTop branch below.
            topView?.translationY = contentView!!.height.toFloat()
            translationCollapseView = if (topView != null) ObjectAnimator.ofFloat(topView!!, "translationY", 0.0f) else null
            translationExpandView = if (bottomView != null) ObjectAnimator.ofFloat(bottomView!!, "translationY", -(bottomView?.height?.toFloat() ?: 0.0f)) else null
        }

        // A new set replaces the previous reference without stopping it; callers rely on
        // cancelAnimations to have run first.
        animatorSet = AnimatorSet()
        animatorSet?.play(translationCollapseView)
        animatorSet?.play(translationExpandView)
        animatorSet?.interpolator = AccelerateDecelerateInterpolator()
        // Each swap waits 5 s, then moves for 350 ms, so one full top-bottom-top cycle takes about
        // 10.7 s.
        animatorSet?.startDelay = 5000L
        animatorSet?.duration = 350L
        animatorSet?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}

            override fun onAnimationEnd(animator: Animator) {
                // Chains forever: each finished swap schedules the opposite one until
                // cancelAnimations removes this listener.
                cancelAnimations()
                animateSlide(!toTop)
            }

            override fun onAnimationCancel(animator: Animator) {}

            override fun onAnimationRepeat(animator: Animator) {}
        })

        animatorSet?.start()
    }
}
