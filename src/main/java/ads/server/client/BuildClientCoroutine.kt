/*
 * Builds an AdApiClient for a server URL and credential. If no shared Volley request queue exists
 * yet, it first creates one on the IO dispatcher, then hands the configured client to the
 * callback.
 */
package ads.server.client

import app.ads.model.AppCredential
import com.android.volley.toolbox.Volley
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.appcompat.app.AppCompatActivity

public suspend fun BuildClientCoroutine(
    activity: AppCompatActivity,
    urlServer: String,
    app: AppCredential,
    callback: (AdApiClient?) -> Unit
) {
    // The queue lives on AdApiClient and is shared by every client, so later builds reuse the one
    // made here.
    if (AdApiClient.requestQueue == null) {
        withContext(Dispatchers.IO) {
            AdApiClient.requestQueue = Volley.newRequestQueue(activity)
        }
    }
    val client = AdApiClient(activity)
    // For a server value S this gives "S/api/app/v1"; if S ends in "/", the path will contain a
    // double slash.
    client.apiUrl = "$urlServer/api/app/v1"
    client.appCredential = app
    callback(client)
}
