/*
 * Listens to Unity Ads show events for one interstitial placement. On show start, it stamps the
 * same "QuickLimiter" preference key used for interstitials and marks the ad displayed in the
 * repository. Completion and failure are handled the same way: an optional reload through the
 * shared load listener, then a close callback.
 */
package app.ads

import android.content.Context
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import app.ads.model.AdKey
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ads.placement.InterstitialPlacement

class UnityShowListener(
    private val placement: InterstitialPlacement,
    private val loadListener: UnityLoadListener,
    private val manager: AdsManager,
    private val adKey: AdKey
) : IUnityAdsShowListener {

    override fun onUnityAdsShowStart(placementId: String) {
        val ctx = manager.activity
        // The repository update runs on IO without blocking, so the preference timestamp below may
        // be written before it finishes.
        ctx.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                manager.adRepository.markFanDisplayed(adKey)
            }
        }

        ctx.getSharedPreferences("QuickLimiter", Context.MODE_PRIVATE).edit {
            putLong("key_last_interstitial_show_ms", System.currentTimeMillis())
        }
    }

    /**
     * Clicks are ignored; only show start and show end change state.
     */
    override fun onUnityAdsShowClick(placementId: String) { }

    override fun onUnityAdsShowComplete(placementId: String, state: UnityAds.UnityAdsShowCompletionState) {
        if (placement.autoReload) UnityAds.load(placement.adKey, loadListener)
        placement.callback?.onAdClosed(placement.adType, true)
    }

    override fun onUnityAdsShowFailure(
        placementId: String,
        error: UnityAds.UnityAdsShowError,
        message: String
    ) {
        // A failed show still reloads and reports a close with true, so the callback cannot tell a
        // failure from a completion.
        if (placement.autoReload) UnityAds.load(placement.adKey, loadListener)
        placement.callback?.onAdClosed(placement.adType, true)
    }
}
