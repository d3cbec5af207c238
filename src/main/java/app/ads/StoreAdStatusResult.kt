package app.ads

import ads.server.client.AdApiClient

// 将 API 客户端绑定到 AdsManager 后执行回调的处理器类
internal class StoreAdStatusResult(
    private val holder: AdsManager,
    private val callback: (AdsManager) -> Unit
) : (AdApiClient?) -> Unit {
    // 将客户端绑定到 AdsManager 实例，并执行回调
    override fun invoke(client: AdApiClient?) {
        // The loader must be assigned before the callback, which reads it from the holder.
        holder.adLoader = client
        callback(holder)
    }
}
