/*
 * AdsManager chooses an ad service when it starts, then fills banner, native and interstitial
 * slots in the activity's views. Construction runs getAdService in a coroutine. Its result goes
 * into adServiceType, and then a URL fetch ends in StoreAdStatusResult with the caller's callback.
 * Each configure method finds its container and passes through requestAdIfAllowed, which checks
 * the service type and whether the ad key is enabled. A visibility callback then shows a progress
 * bar and starts loading. The companion loaders record what they create in loadedAds, adHandlers
 * and showListeners, and showInterstitial later reads adHandlers and showListeners.
 */
package app.ads

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import com.cyteto.R
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.NativeAd
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import com.unity3d.ads.UnityAdsShowOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ads.AdBase
import ads.BannerAnimator
import ads.BannerLoader
import ads.InterstitialAd2
import ads.NativeSquareLoader
import ads.PlaceholderAd
import ads.database.AdsDatabase
import ads.repository.AdRepository
import ads.blocking.AdBlockRegistry
import ads.server.client.AdApiClient
import ads.server.client.ServerUrlCallback
import ads.server.client.UrlFetchCoroutine
import app.ads.model.AdKey
import app.ads.model.AdNetworkType
import app.ads.model.CustomAd
import app.ads2.AdContainerBackground
import app.ads2.AdContainerPadding
import app.ads2.AdLayoutGravity
import androidx.appcompat.app.AppCompatActivity
import app.ads.placement.AdPlacement
import app.ads.placement.BannerPlacement
import app.ads.placement.InterstitialPlacement

/**
 * The callback is handed, together with this manager, to StoreAdStatusResult once the service type
 * is known.
 */
class AdsManager(
    val activity: AppCompatActivity,
    callback: (AdsManager) -> Unit
) {
    /**
     * For banners, SYSTEM tries a custom ad and otherwise the network banner. CUSTOM uses only the
     * custom ad. PAID falls to the final branch and goes straight to the network banner.
     */
    enum class AdSource { SYSTEM, PAID, CUSTOM }

    /**
     * Stays null until getAdService answers; requestAdIfAllowed treats null the same as
     * UNAVAILABLE, so ads configured that early are reported hidden.
     */
    var adServiceType: AdNetworkType? = null
    /**
     * The SYSTEM banner path uses a custom ad only when this is non-null, and showInterstitial
     * uses it to report impressions.
     */
    var adLoader: AdApiClient? = null
    /**
     * Keyed by request.adType, so loading a network ad again for the same type replaces the
     * earlier entry.
     */
    val loadedAds: HashMap<String, Ad> = HashMap()
    /**
     * Keyed by the Unity placement id (request.adKey), which is the same string showInterstitial
     * receives as unityAdId.
     */
    val showListeners: MutableMap<String, IUnityAdsShowListener> = LinkedHashMap()
    /**
     * Keyed by adType and holding BannerAnimator, InterstitialAd2 or PlaceholderAd instances;
     * showInterstitial casts whatever is stored under its type name to InterstitialAd2.
     */
    val adHandlers = HashMap<String, AdBase>()
    val database: AdsDatabase
    val adRepository: AdRepository


    /**
     * The database and repository are assigned before any coroutine is launched, because the
     * visibility callbacks read both.
     */
    init {
        database = AdsDatabase.getInstance(activity)
        adRepository = AdRepository(database)

        // The service type is stored before the URL fetch starts, so any configure call made after
        // this point sees a real value.
        val storeAdStatusResult: (AdNetworkType) -> Unit = { responseAdServiceType ->
            adServiceType = responseAdServiceType
            val serverUrlCallback = ServerUrlCallback(activity, StoreAdStatusResult(this@AdsManager, callback))
            activity.lifecycleScope.launch { UrlFetchCoroutine(serverUrlCallback, activity).fetch() }
        }

        // Launched on lifecycleScope, so the lookup and the chain it starts are cancelled with the
        // activity's lifecycle.
        activity.lifecycleScope.launch { getAdService(storeAdStatusResult, activity) }
    }

    /**
     * If the layout has no banner container, the method returns without calling any callback and
     * nothing is shown or hidden.
     */
    fun configureBannerAd(request: BannerPlacement) {
        val container: RelativeLayout? = activity.findViewById(R.id.amBannerContainer)
        if (container == null) {
            return
        }

        requestAdIfAllowed(
            request.adKey,
            request.adType,
            BannerVisibilityCallback(container, this, request)
        )
    }

    /**
     * Only a visible result (isHidden false) starts InterstitialAdLoader; a hidden result leaves
     * nothing loaded, so a later showInterstitial finds no handler.
     */
    fun configureInterstitialAd(request: InterstitialPlacement) {
        val interstitialCallback = { isHidden: Boolean ->
            if (!isHidden) {
                activity.lifecycleScope.launch { InterstitialAdLoader(this@AdsManager, request).load() }
            }
        }

        requestAdIfAllowed(
            request.adKey,
            request.adType,
            interstitialCallback
        )
    }

    fun configureNativeAd(request: AdPlacement) {
        val container: RelativeLayout? = activity.findViewById(R.id.amNasContainer)
        if (container == null) {
            return
        }

        requestAdIfAllowed(
            request.adKey,
            request.adType,
            NativeVisibilityCallback(container, this, request)
        )
    }

    /**
     * The callback receives isHidden. It is called synchronously with true when there is no usable
     * service. Otherwise isAdKeyEnabled runs in a coroutine, and its allow flag is inverted, so
     * allowAds true becomes callback(false) and the ad is shown.
     */
    fun requestAdIfAllowed(
        adKey: String,
        adType: String,
        callback: (isHidden: Boolean) -> Unit
    ) {
        val serviceType = adServiceType
        if (serviceType == null || serviceType == AdNetworkType.UNAVAILABLE) {
            // No ad service available, so the ad stays hidden
            callback(true)
            return
        }

        val allowedCallback = InterstitialAllowedCallback(adType, callback)
        activity.lifecycleScope.launch { isAdKeyEnabled(adKey, allowedCallback, activity) }
    }

    /**
     * A SYSTEM banner that fails gets exactly one retry as CUSTOM, and configureBannerAd finds the
     * container again from the activity. A CUSTOM or PAID failure hides the container instead.
     */
    fun onBannerLoadFailed(
            placement: BannerPlacement,
            adKey: AdKey,
            container: View,
            adError: AdError?
        ) {
        if (placement.adSource == AdSource.SYSTEM) {
            placement.adSource = AdSource.CUSTOM
            configureBannerAd(placement)
        } else {
            container.visibility = View.GONE
        }
    }

    /**
     * Every child of innerContainer except childContainer is set to GONE; childContainer's own
     * visibility is left as it was.
     */
    fun hideOtherChildren(innerContainer: RelativeLayout, childContainer: View) {
        for (k in 0 until innerContainer.childCount) {
            if (innerContainer.getChildAt(k) != childContainer) {
                innerContainer.getChildAt(k).visibility = View.GONE
            }
        }
    }

    private class InterstitialAllowedCallback(
        val adType: String,
        val callback: (isHidden: Boolean) -> Unit
    ) : (Boolean) -> Unit {
        override fun invoke(allowAds: Boolean) {
            callback(!allowAds)
        }
    }

    /**
     * Expects the container's first child to be a RelativeLayout and amProgress to be inside it.
     * The container is shown before either coroutine starts, and the styling and loading
     * coroutines run independently of each other.
     */
    private class NativeVisibilityCallback(
        val container: RelativeLayout,
        val manager: AdsManager,
        val request: AdPlacement
    ) : (Boolean) -> Unit {
        override fun invoke(isHidden: Boolean) {
            if (isHidden) {
                container.visibility = View.GONE
                return
            }

            val progressBar: ProgressBar = container.findViewById(R.id.amProgress)
            val innerContainer = container.getChildAt(0) as RelativeLayout

            progressBar.visibility = View.VISIBLE
            container.visibility = View.VISIBLE
            val applyPadding = AdContainerPadding(innerContainer)
            val applyBackground = AdContainerBackground(innerContainer, applyPadding)
            manager.activity.lifecycleScope.launch { adContainerLookCoroutine(applyBackground, manager.activity) }

            manager.activity.lifecycleScope.launch { nativeAdLoadCoroutine(manager, request, container) }
        }

    }

    /**
     * Children after the first three, such as the AdView that loadFanBanner appends, are removed
     * so that a repeated or retried configure does not stack banners.
     */
    private class BannerVisibilityCallback(
        val container: RelativeLayout,
        val manager: AdsManager,
        val request: BannerPlacement
    ) : (Boolean) -> Unit {
        override fun invoke(isHidden: Boolean) {
            if (isHidden) {
                container.visibility = View.GONE
            } else {
                // Remove every child after the first three
                while (container.childCount > 3) {
                    container.removeViewAt(container.childCount - 1)
                }

                // Display progress bar
                val progressBar: ProgressBar = container.findViewById(R.id.amProgress)
                progressBar.visibility = View.VISIBLE

                container.gravity = Gravity.CENTER

                container.visibility = View.VISIBLE

                manager.activity.lifecycleScope.launch {
                    // The lookup runs on the IO dispatcher and yields null when no ad is stored
                    // for this key.
                    val foundAd = withContext(Dispatchers.IO) {
                        manager.database.findAd(request.adKey)
                    }

                    // With no stored ad, both name and value fall back to empty strings before the
                    // source decision is made.
                    val adKey = AdKey(
                        name = foundAd?.adCode ?: "",
                        value = foundAd?.adValue ?: ""
                    )
                    // Example: a SYSTEM request with adLoader null, or a request whose ad
                    // shouldShow rejects, goes to loadFanBanner. A CUSTOM request with no stored
                    // ad simply hides the container.
                    if (request.adSource == AdSource.SYSTEM) {
                        val canShow = withContext(Dispatchers.IO) {
                            manager.adRepository.shouldShow(foundAd)
                        }
                        if (manager.adLoader != null && foundAd != null && canShow) {
                            loadBannerAd(
                                manager = manager,
                                container = container,
                                foundAd = foundAd,
                                adKey = adKey,
                                request = request
                            )
                        } else {
                            loadFanBanner(manager, container, adKey, request)
                        }
                    } else if (request.adSource == AdSource.CUSTOM) {
                        if (foundAd != null) {
                            loadBannerAd(
                                manager = manager,
                                container = container,
                                foundAd = foundAd,
                                adKey = adKey,
                                request = request
                            )
                        } else {
                            container.visibility = View.GONE
                        }
                    } else {
                        loadFanBanner(manager, container, adKey, request)
                    }
                }
            }
        }
    }

    /**
     * Interstitials are rate-limited through the QuickLimiter preferences. A stored last-shown
     * time of 0 means there is no limit. This method reads that timestamp but never writes it.
     */
    fun showInterstitial(
        listener: AdHost,
        adTypeName: String,
        unityAdId: String
    ) {
        val preferences = activity.getSharedPreferences("QuickLimiter", Context.MODE_PRIVATE)

        val lastShownTime = preferences.getLong(
            "key_last_interstitial_show_ms",
            0
        )

        val dynamicAdLimiterSeconds = preferences.getInt(
            "key_dynamic_ad_limiter_seconds",
            30
        )

        // A stored limit outside 1 to 100 seconds becomes 30. Example: 45 is kept, so a show 40 s
        // after the last one gives 40000 > 45000, which is false, and the listener gets false.
        val limiterSeconds =
            if (dynamicAdLimiterSeconds <= 0 || dynamicAdLimiterSeconds > 100) {
                30
            } else {
                dynamicAdLimiterSeconds
            }

        val adShownLimits =
            lastShownTime == 0L ||
            System.currentTimeMillis() - lastShownTime > (limiterSeconds * 1000)

        if (adShownLimits) {
            val handler = adHandlers[adTypeName]
            val serviceType = adServiceType

            // The order is a registered handler first, then Unity when Audience Network is the
            // service. If the service is null or another type and there is no handler, no branch
            // runs and the listener is never called.
            if (handler != null) {
                val interstitialAd = handler as InterstitialAd2
                // If the handler's dialog was not loaded, the caller gets false and nothing is
                // displayed.
                if (!interstitialAd.dialogLoaded) {
                    listener.onAdClosed(adTypeName, false)
                } else if (interstitialAd.showIfReady()) {
                    val customAd = interstitialAd.customAd

                    // Reported only while shownCount is 0 or 1, so later displays from the same
                    // handler send no further impressions.
                    if (customAd != null && interstitialAd.shownCount <= 1) {
                        adLoader?.reportImpression(customAd)
                    }
                } else {
                    listener.onAdClosed(adTypeName, false)
                }
            } else if (serviceType === AdNetworkType.FACEBOOK_AUDIENCE_NETWORK) {
                val showListener = showListeners[unityAdId]
                if (showListener != null) {
                    UnityAds.show(activity, unityAdId, UnityAdsShowOptions(), showListener)
                } else {
                    listener.onAdClosed(adTypeName, false)
                }
            } else if (serviceType === AdNetworkType.UNAVAILABLE) {
                listener.onAdClosed(adTypeName, false)
            }
        } else {
            listener.onAdClosed(adTypeName, false)
        }
    }

    /**
     * The loaders take the manager explicitly so the nested callback classes can call them without
     * an outer instance.
     */
    companion object {
        /**
         * The animator is registered under request.adType before the fetch starts, and the styling
         * coroutine runs separately from the fetch.
         */
        fun loadBannerAd(
            manager: AdsManager,
            container: RelativeLayout,
            foundAd: CustomAd,
            adKey: AdKey,
            request: BannerPlacement
        ) {
            val progressBar: ProgressBar = container.findViewById(R.id.amProgress)
            val applyGravity = AdLayoutGravity(request.adDesignOption, container)
            val applyBackground = AdContainerBackground(container, applyGravity)
            manager.activity.lifecycleScope.launch { adContainerLookCoroutine(applyBackground, manager.activity) }

            val animator = BannerAnimator(manager.activity, manager.adLoader)
            manager.adHandlers[request.adType] = animator
            val callback = CustomBannerLoadedCallback(manager, foundAd, container, adKey, request)

            // When the animator has no apiClient, the loaded callback runs at once with null, so
            // the failure path still runs.
            animator.apiClient?.fetchAd(foundAd, BannerLoader(callback, animator, foundAd)) ?: callback(null)
        }

        /**
         * The AdView is added GONE and recorded in loadedAds before loadAd runs. The listener
         * receives the view, the container and the request so it can act on the result.
         */
        fun loadFanBanner(
            manager: AdsManager,
            container: RelativeLayout,
            adKey: AdKey,
            request: BannerPlacement
        ) {
            val serviceType = manager.adServiceType
            // Network banners load only when Audience Network is the service and the ad code is not
            // blocked. Otherwise nothing is added and the progress bar stays as it is.
            if (serviceType === AdNetworkType.FACEBOOK_AUDIENCE_NETWORK && !AdBlockRegistry.isBlocked(adKey.name)) {

                val loadedAd = AdView(manager.activity, adKey.value, AdSize.BANNER_HEIGHT_50)
                loadedAd.visibility = View.GONE

                val progressBar: ProgressBar = container.findViewById(R.id.amProgress)
                val applyGravity = AdLayoutGravity(request.adDesignOption, container)
                val applyBackground = AdContainerBackground(container, applyGravity)
                manager.activity.lifecycleScope.launch { adContainerLookCoroutine(applyBackground, manager.activity) }

                container.addView(loadedAd)

                val bannerAdListener = FanBannerAdListener(adKey, manager, request, container, loadedAd)
                manager.loadedAds[request.adType] = loadedAd

                loadedAd.loadAd(
                    loadedAd.buildLoadAdConfig().withAdListener(bannerAdListener).build()
                )
            }
        }

        /**
         * The handler goes into adHandlers before load starts, so showInterstitial can find it at
         * once and relies on dialogLoaded to tell whether it is ready.
         */
        fun loadInterstitialAd(
            manager: AdsManager,
            customAd: CustomAd,
            adKey: AdKey,
            request: InterstitialPlacement
        ) {
            val thisListener = InterstitialDismissCallback(manager, adKey, customAd, request)
            val interstitialAd2 = InterstitialAd2(manager.activity, thisListener, manager.adLoader)
            manager.adHandlers[request.adType] = interstitialAd2
            val callback = CustomInterstitialFailureCallback(request, customAd, adKey, manager)
            interstitialAd2.load(customAd, callback)
        }

        /**
         * The show listener is stored straight after UnityAds.load is called, without waiting for
         * the load to finish, so showInterstitial can reach UnityAds.show for this id even while
         * the load is still in progress.
         */
        fun loadUnityInterstitial(
            manager: AdsManager,
            adKey: AdKey,
            request: InterstitialPlacement
        ) {
            val adService = manager.adServiceType

            // Unity interstitials are requested only when Audience Network is the service.
            if (adService === AdNetworkType.FACEBOOK_AUDIENCE_NETWORK) {
                val loadListener = UnityLoadListener(request, adKey, manager)
                UnityAds.load(request.adKey, loadListener)
                manager.showListeners[request.adKey] = UnityShowListener(request, loadListener, manager, adKey)
            }
        }

        /**
         * The sibling views of the network child are hidden before the NativeAd is created, and
         * the ad is recorded in loadedAds before loadAd.
         */
        fun loadNativeAd(
            manager: AdsManager,
            container: RelativeLayout,
            adKey: AdKey,
            request: AdPlacement
        ) {
            val serviceType = manager.adServiceType


            // Native network ads are requested only when Audience Network is the service.
            if (serviceType === AdNetworkType.FACEBOOK_AUDIENCE_NETWORK) {
                val innerContainer: RelativeLayout = container.findViewById(R.id.amNasChildContainer)
                val childContainer: RelativeLayout = innerContainer.findViewById(R.id.amNasChildFan)
                manager.hideOtherChildren(innerContainer, childContainer)
                val nativeAd = NativeAd(manager.activity, adKey.value)
                val nativeAdListener = FanNativeAdListener(request, adKey, manager, container, innerContainer, nativeAd, childContainer)
                manager.loadedAds[request.adType] = nativeAd
                nativeAd.loadAd(
                    nativeAd.buildLoadAdConfig().withAdListener(
                        nativeAdListener
                    ).build()
                )
            }
        }

        /**
         * The custom child is emptied and its siblings are hidden before the placeholder handler
         * is registered and the fetch starts.
         */
        fun loadNativeCustomAd(
            manager: AdsManager,
            container: RelativeLayout,
            foundAd: CustomAd,
            adKey: AdKey,
            request: AdPlacement
        ) {
            val innerContainer: RelativeLayout = container.findViewById(R.id.amNasChildContainer)
            val childContainer: RelativeLayout = innerContainer.findViewById(R.id.amNasChildCustom)
            childContainer.removeAllViews()
            manager.hideOtherChildren(innerContainer, childContainer)
            val customNativeAd = PlaceholderAd(manager.activity, manager.adLoader)
            manager.adHandlers[request.adType] = customNativeAd
            val callback = CustomNativeAdCallback(manager, foundAd, container, childContainer, request, adKey)
            // As with banners, a missing apiClient reports false straight away instead of leaving
            // the container waiting.
            customNativeAd.apiClient?.fetchAd(
                foundAd,
                NativeSquareLoader(callback, customNativeAd, foundAd, childContainer)
            ) ?: callback(false)
        }
    }
}
