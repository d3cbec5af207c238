/*
 * Opens a SharedPreferences file on the IO dispatcher within the activity's lifecycle scope and
 * exposes it once loaded.
 */
package app.rating

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.lifecycleScope
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PreferenceStore(
    context: AppCompatActivity,
    preferencesName: String = "UserPreferences",
    preferencesMode: Int = Context.MODE_PRIVATE,
) {

    /**
     * Stays null until the launched load finishes, or for good if the scope is cancelled first, so
     * readers must cope with null.
     */
    var sharedPreferences: SharedPreferences? = null
    private val scope = context.lifecycleScope

    init {
        scope.launch {
            sharedPreferences = withContext(Dispatchers.IO) {
                context.getSharedPreferences(
                    preferencesName,
                    preferencesMode
                )
            }
        }
    }
}
