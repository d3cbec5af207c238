package ads

import host.ComponentHost
import ads.server.client.AdApiClient

/**
 * Holds the host and client for loaders, with no behavior when shown or resumed.
 */
class PlaceholderAd(val activity: ComponentHost, val listener: AdApiClient) : AdBase() {
    override fun onShown() { }
    override fun onResumed() { }
}
