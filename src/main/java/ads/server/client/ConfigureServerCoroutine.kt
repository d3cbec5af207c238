/*
 * Saves the server URL and credentials JSON under "KeyUrl" and "KeyCredential" in "ServerPrefs",
 * opening the preferences on the IO dispatcher before writing.
 */
package ads.server.client

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.appcompat.app.AppCompatActivity

public suspend fun ConfigureServerCoroutine(
    url: String,
    credentialsJson: String,
    callback: () -> Unit,
    activity: AppCompatActivity
) {
    val editor: SharedPreferences.Editor = withContext(Dispatchers.IO) {
        val sharedPreferences = activity.getSharedPreferences("ServerPrefs", Context.MODE_PRIVATE)
        sharedPreferences.edit()
    }
    // apply updates the in-memory values at once and writes to disk in the background, so readers
    // in this process see the new values by the time the callback runs.
    editor.putString("KeyUrl", url).putString("KeyCredential", credentialsJson).apply()
    callback()
}
