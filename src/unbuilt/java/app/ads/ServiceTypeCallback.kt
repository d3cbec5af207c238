package app.ads

import androidx.lifecycle.lifecycleScope
import app.ads.model.AdNetworkType
import app.component.ComponentHost
import kotlinx.coroutines.launch

internal class ServiceTypeCallback(
    private val callback: (Int) -> Unit,
    private val context: ComponentHost,
    private val serviceName: String
) : (Boolean) -> Unit {

    /**
     * True reports code 2 at once; otherwise the service type comes from the name, where only
     * "fan" chooses Facebook Audience Network.
     */
    override fun invoke(p1: Boolean) {
        if (p1) {
            callback(2)
        } else {
            val serviceType: AdNetworkType =
                if (serviceName == "fan")
                    AdNetworkType.FACEBOOK_AUDIENCE_NETWORK
                else AdNetworkType.UNAVAILABLE
            val callback = callback
            "Service type -> ${serviceType}"
            val service = UnavailableServiceAction(callback)
            // The service job starts on the host's lifecycle scope and is cancelled with it.
            context.lifecycleScope.launch {
                setAdServiceJob(service,
                    context,
                    serviceType
                )
            }
        }
    }
}
