/*
 * Starts the client-building chain once a server URL is known. The URL is captured in a
 * BuildClientCallback, which is given to CredentialFetchCoroutine as its result handler. A null
 * URL ends the chain immediately with a null client.
 */
package ads.server.client

import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import kotlinx.coroutines.launch
import androidx.appcompat.app.AppCompatActivity

public class ServerUrlCallback(
    private val activity: AppCompatActivity,
    private val callback: (AdApiClient?) -> Unit
) : (String?) -> Unit {
    override fun invoke(url: String?) {
        if (url != null) {
            val buildClient = BuildClientCallback(activity, callback, url)
            val gson = Gson()
            activity.lifecycleScope.launch {
                // A fresh Gson instance is made for each fetch, and the launch is scoped to the
                // activity's lifecycle.
                CredentialFetchCoroutine(gson, buildClient, activity).fetch()
            }
        } else {
            callback(null)
        }
    }
}
