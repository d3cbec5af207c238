/*
 * Loads a saved AppCredential from the "ServerPrefs" preferences. The preferences object is
 * fetched on the IO dispatcher, the stored JSON under "KeyCredential" is parsed with Gson, and the
 * result is handed to the callback after returning from the IO context.
 */
package ads.server.client

import android.content.Context
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ads.model.AppCredential
import androidx.appcompat.app.AppCompatActivity

class CredentialFetchCoroutine(
    private val gson: Gson,
    private val callback: (AppCredential?) -> Unit,
    private val activity: AppCompatActivity
) {

    suspend fun fetch() {
        val prefs = withContext(Dispatchers.IO) {
            CredentialPrefsLoader(activity).load()
        }
        val json = prefs.getString("KeyCredential", null)
        if (json != null) {
            // Malformed stored JSON is swallowed and reported as null, so the callback cannot tell
            // a bad value from an absent one.
            val credential = try {
                gson.fromJson(json, AppCredential::class.java)
            } catch (e: Exception) {
                null
            }
            callback(credential)
        } else {
            callback(null)
        }
    }

    private class CredentialPrefsLoader(private val activity: AppCompatActivity) {
        fun load(): android.content.SharedPreferences {
            return activity.getSharedPreferences("ServerPrefs", Context.MODE_PRIVATE)
        }
    }
}
