/*
 * Removes only the "KeyUrl" and "KeyCredential" entries from "ServerPrefs" and leaves any other
 * keys in place. The write is queued with apply before the callback runs.
 */
package ads.server.client

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.appcompat.app.AppCompatActivity

public suspend fun EraseServerCoroutine(callback: () -> Unit, activity: AppCompatActivity) {
    val editor: SharedPreferences.Editor = withContext(Dispatchers.IO) {
        val sharedPreferences = activity.getSharedPreferences("ServerPrefs", Context.MODE_PRIVATE)
        sharedPreferences.edit()
    }
    // On SharedPreferences, putting a null string removes the key rather than storing null.
    editor.putString("KeyUrl", null)
    editor.putString("KeyCredential", null)
    editor.apply()
    callback()
}
