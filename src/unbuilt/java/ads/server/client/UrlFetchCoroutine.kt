package ads.server.client

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import n.h_2

class UrlFetchCoroutine(
    private val callback: (String?) -> Unit,
    private val activity: h_2
) {

    /**
     * The callback receives null when no URL has been stored under "KeyUrl".
     */
    suspend fun fetch() {
        val prefs = withContext(Dispatchers.IO) {
            UrlPrefsLoader(activity).load()
        }
        val jsonUrl = prefs.getString("KeyUrl", null)
        callback(jsonUrl)
    }

    private class UrlPrefsLoader(private val activity: h_2) {
        fun load(): android.content.SharedPreferences {
            return activity.getSharedPreferences("ServerPrefs", Context.MODE_PRIVATE)
        }
    }
}
