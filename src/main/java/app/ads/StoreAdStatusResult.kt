package app.ads

import ads.server.client.AdApiClient

// Binds the API client to the AdsManager, then runs the callback
internal class StoreAdStatusResult(
    private val holder: AdsManager,
    private val callback: (AdsManager) -> Unit
) : (AdApiClient?) -> Unit {
    // Binds the client to the AdsManager instance and runs the callback
    override fun invoke(client: AdApiClient?) {
        // The loader must be assigned before the callback, which reads it from the holder.
        holder.adLoader = client
        callback(holder)
    }
}
