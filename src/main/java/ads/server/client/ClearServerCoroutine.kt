/*
 * Wipes every entry in the "ServerPrefs" preferences, not just the server keys. It opens the file
 * on the IO dispatcher, then queues the write with apply and invokes the callback without waiting
 * for the disk.
 */
package ads.server.client

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.appcompat.app.AppCompatActivity

public suspend fun ClearServerCoroutine(callback: () -> Unit, activity: AppCompatActivity) {
    val editor: SharedPreferences.Editor = withContext(Dispatchers.IO) {
        val sharedPreferences = activity.getSharedPreferences("ServerPrefs", Context.MODE_PRIVATE)
        sharedPreferences.edit()
    }
    editor.clear().apply()
    callback()
}
