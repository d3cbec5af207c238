/*
 * adsManager stays null until AdsManager hands itself to the callback. Until then, back just
 * finishes and the pause, resume and destroy forwarding do nothing. The activity is its own
 * AdHost, so the end of the back interstitial returns to onAdClosed.
 */
package base

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import app.ads.AdHost
import app.ads.AdsManager
import app.ads.placement.AdPlacement
import app.ads.placement.BannerPlacement
import app.ads.placement.InterstitialPlacement

/**
 * Screen with ads: sets its layout, builds the AdsManager and configures the screen's placements;
 * back shows the back interstitial (backAdTag) and finishes once it is closed.
 */
open class BaseActivity(@LayoutRes private val layoutId: Int, private val backAdTag: String? = null) :
    AppCompatActivity(), AdHost {

    var adsManager: AdsManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        // Placements are configured only inside this callback, once the manager is ready.
        AdsManager(this) { manager ->
            adsManager = manager
            getBannerAds().forEach(manager::configureBannerAd)
            getNativeAds().forEach(manager::configureNativeAd)
            getInterstitialAds().forEach(manager::configureInterstitialAd)
        }
    }

    open fun getBannerAds(): List<BannerPlacement> = emptyList()

    open fun getNativeAds(): List<AdPlacement> = emptyList()

    open fun getInterstitialAds(): List<InterstitialPlacement> = emptyList()

    /** True when the screen handled back itself. */
    open fun onBackHandled(): Boolean = false

    open fun onBackEvent(adTag: String) {}

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (onBackHandled()) return
        val manager = adsManager
        // Passes itself as the host and backAdTag as both tags; finishing waits for onAdClosed.
        if (backAdTag == null || manager == null) finish() else manager.showInterstitial(this, backAdTag, backAdTag)
    }

    /**
     * Finishes for any tag that reaches here, whether or not an ad was shown, after onBackEvent.
     */
    override fun onAdClosed(adTag: String, shown: Boolean) {
        onBackEvent(adTag)
        finish()
    }

    override fun onResume() {
        super.onResume()
        adsManager?.adHandlers?.values?.forEach { it.onResumed() }
    }

    override fun onPause() {
        // Forwards the pause as onShown to each handler before super, as AdBase expects.
        adsManager?.adHandlers?.values?.forEach { it.onShown() }
        super.onPause()
    }

    override fun onDestroy() {
        // Destroys every loaded ad before the activity itself goes away.
        adsManager?.loadedAds?.values?.forEach { it.destroy() }
        super.onDestroy()
    }
}
