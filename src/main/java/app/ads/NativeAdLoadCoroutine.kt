package app.ads

import android.view.View
import android.widget.RelativeLayout
import app.ads.model.AdKey
import app.ads.placement.AdPlacement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Native Ad loader coroutine. Looks up the custom ad off the main thread and then shows
 * a custom or a paid native ad in the layout, depending on the configured source.
 */
internal suspend fun nativeAdLoadCoroutine(manager: AdsManager, placement: AdPlacement, layout: RelativeLayout) {
    // The custom ad may be null; the empty AdKey fields below stand in when it is.
    val customAd = withContext(Dispatchers.IO) {
        manager.database.findAd(placement.adKey)
    }
    val adKey = AdKey(customAd?.adCode ?: "", customAd?.adValue ?: "")

    // SYSTEM prefers the custom ad, PAID always loads the native ad, CUSTOM shows only the custom
    // ad.
    when (placement.adSource) {
        AdsManager.AdSource.SYSTEM -> {
            val canLoad = withContext(Dispatchers.IO) {
                manager.adRepository.shouldShow(customAd)
            }

            // Without a loader, a custom ad or permission to show it, the paid native ad is loaded
            // instead.
            if (manager.adLoader == null || customAd == null || !canLoad) {
                AdsManager.loadNativeAd(manager, layout, adKey, placement)
            } else {
                AdsManager.loadNativeCustomAd(manager, layout, customAd, adKey, placement)
            }
        }

        AdsManager.AdSource.PAID -> AdsManager.loadNativeAd(manager, layout, adKey, placement)

        AdsManager.AdSource.CUSTOM -> {
            // Without a custom ad there is nothing to show, so the layout is hidden.
            if (customAd != null) {
                AdsManager.loadNativeCustomAd(manager, layout, customAd, adKey, placement)
            } else {
                layout.visibility = View.GONE
            }
        }
    }
}
