package app.ads

import androidx.fragment.app.DialogFragment
import android.content.Context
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

// 定义一个全局对象 AdConfigs，用于管理广告配置逻辑
object AdConfigs {

    /**
     * 准备广告密钥及广告状态信息，最终通过回调返回结果。
     *
     * @param host 宿主 Activity
     * @param credential 应用凭据，序列化为 JSON 后用于服务器初始化
     * @param remoteConfig Firebase 远程配置
     * @param keyIdentifier 重新执行流程时原样传回的标识
     * @param serverUrl 服务器 URL，可为空
     * @param callback 结果回调，参数为 Int
     */
    fun prepareAdKeys(
        host: AppCompatActivity,
        credential: AppCredential,
        remoteConfig: FirebaseRemoteConfig,
        keyIdentifier: String?,
        serverUrl: String?,
        callback: (Int) -> Unit
    ) {
        // 获取广告状态的任务：取得 API 客户端后请求广告状态，并据此设置广告服务
        val fetchAdStatusTask: () -> Unit = {
            val adStatusResponseHandler: (AdApiClient?) -> Unit = { responseClient: AdApiClient? ->
                if (responseClient != null) {
                    val adStatusHandler: (Boolean, String?, Boolean) -> Unit = fn@{ success: Boolean, serviceType: String?, enableFullscreen: Boolean ->
                        if (!success) {
                            // 若请求广告状态失败，则通过服务器任务以空 URL 重新执行整个流程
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
                        // 根据是否启用全屏广告决定处理路径
                        if (enableFullscreen) {
                            host.lifecycleScope.launch {
                                // 从数据库中获取启动画面的自定义广告信息
                                val customAd = withContext(Dispatchers.IO) {
                                    // The lookup runs on the IO dispatcher because it reads the
                                    // database; a null result falls back to the same persistence
                                    // path used when fullscreen is off.
                                    AdsDatabase.getInstance(host).findAd("SPLASH")
                                }
                                if (customAd != null) {
                                    // 构造 AdsManager 并显示自定义广告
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
                                    // 根据服务类型决定使用的网络类型，并执行回调任务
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
                                        // 将广告服务名称持久化到 SharedPreferences 中
                                        editor.putString("KeyAdServiceName", adType.name)
                                        // apply() writes asynchronously, so the callback below can
                                        // run before the stored name reaches disk.
                                        editor.apply()
                                        UnavailableServiceAction(callback).invoke()
                                    }
                                }
                            }
                        } else {
                            // 不启用全屏广告时，根据服务类型设定默认广告网络类型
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
                    // 发起获取广告状态的远程请求
                    responseClient.request("/get-ad-statuses", callback = ConfigureAdsCallback(host, adStatusHandler, responseClient))
                } else {
                    // 若未获取到有效响应客户端，则直接使用默认广告类型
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
            // 获取 API 客户端后交给上述处理器
            val serverUrlCallback = ServerUrlCallback(host, adStatusResponseHandler)
            host.lifecycleScope.launch {
                // The server URL is looked up asynchronously, and the handler above runs only once
                // it resolves.
                UrlFetchCoroutine(serverUrlCallback, host).fetch()
            }
        }
        // 判断传入的 URL 是否非空
        if (serverUrl != null && serverUrl.isNotEmpty()) {
            // Empty and null URLs were already routed to the direct fetch, so this check sees only
            // non-empty text.
            if (URLUtil.isValidUrl(serverUrl)) {
                // 若为有效 URL，则去除末尾 "/" 后进行服务器初始化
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
                // 若 URL 无效，则交由另一服务器任务处理
                host.lifecycleScope.launch {
                    // An invalid URL still leads to the status fetch, but only after the clear
                    // task runs.
                    ClearServerCoroutine(fetchAdStatusTask, host)
                }
            }
        } else {
            // 未提供 URL 时直接获取广告状态
            fetchAdStatusTask()
        }
    }
}
