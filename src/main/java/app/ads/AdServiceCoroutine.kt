/*
 * Reads the stored ad network name from the private "AdsManager" preferences, obtained on the IO
 * dispatcher, and passes the matching network type to the callback.
 */
package app.ads

import android.content.Context
import app.ads.model.AdNetworkType
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun getAdService(
    onServiceResolved: (AdNetworkType) -> Unit,
    host: AppCompatActivity
) {
    val sharedPreferences = withContext(Dispatchers.IO) {
        host.getSharedPreferences(
            "AdsManager",
            Context.MODE_PRIVATE
        )
    }
    // Only the exact stored string FACEBOOK_AUDIENCE_NETWORK selects that network; a missing key
    // or any other value gives UNAVAILABLE.
    onServiceResolved(when (sharedPreferences.getString(
        "KeyAdServiceName",
        "unavailable"
    )) {
        "FACEBOOK_AUDIENCE_NETWORK" -> AdNetworkType.FACEBOOK_AUDIENCE_NETWORK
        else -> AdNetworkType.UNAVAILABLE
    })
}
