package app.ads

import androidx.lifecycle.lifecycleScope
import app.ads.model.AdNetworkType
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.launch

internal class ServiceTypeCallback(
    private val callback: (Int) -> Unit,
    private val context: AppCompatActivity,
    private val serviceName: String?
) : (Boolean) -> Unit {

    /**
     * The service type comes from the name, where only "fan" chooses Facebook Audience Network;
     * it is stored in both cases, then true reports code 2 and false code 1.
     */
    override fun invoke(splashShown: Boolean) {
        val serviceType: AdNetworkType =
            if (serviceName == "fan")
                AdNetworkType.FACEBOOK_AUDIENCE_NETWORK
            else AdNetworkType.UNAVAILABLE
        val service: () -> Unit = if (splashShown) { { callback(2) } } else UnavailableServiceAction(callback)
        // The service job starts on the host's lifecycle scope and is cancelled with it.
        context.lifecycleScope.launch {
            setAdServiceJob(service,
                context,
                serviceType
            )
        }
    }
}
