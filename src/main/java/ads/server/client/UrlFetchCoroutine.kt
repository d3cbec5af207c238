/*
 * Reads the URL saved under "KeyUrl" from the same "ServerPrefs" file and passes it to the
 * callback.
 */
package ads.server.client

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.appcompat.app.AppCompatActivity

class UrlFetchCoroutine(
    private val callback: (String?) -> Unit,
    private val activity: AppCompatActivity
) {

    suspend fun fetch() {
        val prefs = withContext(Dispatchers.IO) {
            UrlPrefsLoader(activity).load()
        }
        // A missing entry gives null, which is passed on unchanged.
        val jsonUrl = prefs.getString("KeyUrl", null)
        callback(jsonUrl)
    }

    private class UrlPrefsLoader(private val activity: AppCompatActivity) {
        fun load(): android.content.SharedPreferences {
            return activity.getSharedPreferences("ServerPrefs", Context.MODE_PRIVATE)
        }
    }
}
