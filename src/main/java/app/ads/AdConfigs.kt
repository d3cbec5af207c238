package app.ads

import ads.InterstitialAd2
import ads.database.AdsDatabase
import ads.server.client.AdApiClient
import ads.server.client.ConfigureAdsCallback
import ads.server.client.ClearServerCoroutine
import ads.server.client.ConfigureServerCoroutine
import ads.server.client.EraseServerCoroutine
import ads.server.client.ServerUrlCallback
import ads.server.client.UrlFetchCoroutine
import android.webkit.URLUtil
import android.content.Context
import androidx.lifecycle.lifecycleScope
import app.ads.model.AdNetworkType
import app.ads.model.AppCredential
import com.cyteto.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment

// A global object, AdConfigs, that holds the ad configuration logic
object AdConfigs {

    /**
     * Prepares the ad keys and the ad statuses, and reports the result through the callback.
     *
     * @param host the host activity
     * @param credential the app credential, serialized to JSON to configure the server
     * @param remoteConfig the Firebase Remote Config
     * @param keyIdentifier passed back unchanged when the flow runs again
     * @param serverUrl the server URL; may be null
     * @param callback the result callback, with an Int code
     */
    fun prepareAdKeys(
        host: AppCompatActivity,
        credential: AppCredential,
        remoteConfig: FirebaseRemoteConfig,
        keyIdentifier: String?,
        serverUrl: String?,
        callback: (Int) -> Unit
    ) {
        // Ad status task: once it has the API client, it requests the ad statuses and sets the ad
        // service from them
        val fetchAdStatusTask: () -> Unit = {
            val adStatusResponseHandler: (AdApiClient?) -> Unit = { responseClient: AdApiClient? ->
                if (responseClient != null) {
                    val adStatusHandler: (Boolean, String?, Boolean) -> Unit = fn@{ success: Boolean, serviceType: String?, enableFullscreen: Boolean ->
                        if (!success) {
                            // When the ad status request fails, the server task runs the whole flow
                            // again with a null URL
                            val eraseTask = { prepareAdKeys(host, credential, remoteConfig, keyIdentifier, null, callback) }
                            // The retry runs inside the erase task and passes a null URL, so the
                            // second pass skips server configuration and goes straight to fetching
                            // ad statuses.
                            host.lifecycleScope.launch {
                                EraseServerCoroutine(eraseTask, host)
                            }
                            // Without this return the failed response would still fall through and
                            // persist a service type, invoking the callback twice.
                            return@fn
                        }
                        // The path depends on whether the fullscreen ad is enabled
                        if (enableFullscreen) {
                            host.lifecycleScope.launch {
                                // Reads the splash screen's custom ad from the database
                                val customAd = withContext(Dispatchers.IO) {
                                    // The lookup runs on the IO dispatcher because it reads the
                                    // database; a null result falls back to the same persistence
                                    // path used when fullscreen is off.
                                    AdsDatabase.getInstance(host).findAd("SPLASH")
                                }
                                if (customAd != null) {
                                    // Builds an AdsManager and shows the custom ad
                                    AdsManager(host, { adsMgr ->
                                        val onComplete = ServiceTypeCallback(callback, host, serviceType)
                                        // The custom splash reuses the manager's loader and
                                        // activity, so it can only be built inside the AdsManager
                                        // callback after the loader is bound.
                                        InterstitialAd2(adsMgr.activity, AdDismissListener(adsMgr, customAd, onComplete), adsMgr.adLoader).apply {
                                            layoutId = R.layout.layout_custom_ad_splash
                                            dialogStyle = DialogFragment.STYLE_NO_FRAME
                                            load(customAd, CustomSplashLoadCallback(this, onComplete))
                                        }
                                    })
                                } else {
                                    // The network type follows the service type, then the callback
                                    // task runs
                                    val adType = if (serviceType == "fan")
                                        // Only the exact string "fan" selects the audience
                                        // network; any other value, including an empty one, is
                                        // stored as UNAVAILABLE.
                                        AdNetworkType.FACEBOOK_AUDIENCE_NETWORK
                                    else
                                        AdNetworkType.UNAVAILABLE
                                    host.lifecycleScope.launch {
                                        val editor = withContext(Dispatchers.IO) {
                                            // Opening the preferences file may touch disk, so it
                                            // stays off the main thread; the edits themselves run
                                            // back on the lifecycle scope.
                                            host.getSharedPreferences("AdsManager", Context.MODE_PRIVATE).edit()
                                        }
                                        // Stores the ad service name in SharedPreferences
                                        editor.putString("KeyAdServiceName", adType.name)
                                        // apply() writes asynchronously, so the callback below can
                                        // run before the stored name reaches disk.
                                        editor.apply()
                                        UnavailableServiceAction(callback).invoke()
                                    }
                                }
                            }
                        } else {
                            // Without the fullscreen ad, the network type is set from the service type
                            val adType = if (serviceType == "fan")
                                AdNetworkType.FACEBOOK_AUDIENCE_NETWORK
                            else
                                AdNetworkType.UNAVAILABLE
                            host.lifecycleScope.launch {
                                val editor = withContext(Dispatchers.IO) {
                                    host.getSharedPreferences("AdsManager", Context.MODE_PRIVATE).edit()
                                }
                                editor.putString("KeyAdServiceName", adType.name)
                                editor.apply()
                                UnavailableServiceAction(callback).invoke()
                            }
                        }
                    }
                    // Sends the ad status request
                    responseClient.request("/get-ad-statuses", callback = ConfigureAdsCallback(host, adStatusHandler, responseClient))
                } else {
                    // Without a client, the default ad type is used at once
                    val adType = AdNetworkType.UNAVAILABLE
                    // A null client skips the status request entirely and records UNAVAILABLE
                    // before reporting.
                    host.lifecycleScope.launch {
                        val editor = withContext(Dispatchers.IO) {
                            host.getSharedPreferences("AdsManager", Context.MODE_PRIVATE).edit()
                        }
                        editor.putString("KeyAdServiceName", adType.name)
                        editor.apply()
                        UnavailableServiceAction(callback).invoke()
                    }
                }
            }
            // The API client goes to the handler above once it is built
            val serverUrlCallback = ServerUrlCallback(host, adStatusResponseHandler)
            host.lifecycleScope.launch {
                // The server URL is looked up asynchronously, and the handler above runs only once
                // it resolves.
                UrlFetchCoroutine(serverUrlCallback, host).fetch()
            }
        }
        // Whether a URL was given
        if (serverUrl != null && serverUrl.isNotEmpty()) {
            // Empty and null URLs were already routed to the direct fetch, so this check sees only
            // non-empty text.
            if (URLUtil.isValidUrl(serverUrl)) {
                // A valid URL configures the server, without its trailing "/"
                val sanitizedUrl = if (serverUrl.endsWith("/")) serverUrl.substring(
                    0, serverUrl.length - 1
                ) else serverUrl
                // Credentials are serialized before launching, so later changes to the provider do
                // not affect this request.
                val credentialsJson = Gson().toJson(credential)
                host.lifecycleScope.launch {
                    ConfigureServerCoroutine(sanitizedUrl, credentialsJson, fetchAdStatusTask, host)
                }
            } else {
                // An invalid URL goes to the other server task
                host.lifecycleScope.launch {
                    // An invalid URL still leads to the status fetch, but only after the clear
                    // task runs.
                    ClearServerCoroutine(fetchAdStatusTask, host)
                }
            }
        } else {
            // Without a URL the ad statuses are fetched at once
            fetchAdStatusTask()
        }
    }
}
