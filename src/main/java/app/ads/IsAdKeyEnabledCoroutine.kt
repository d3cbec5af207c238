/*
 * Looks up whether an ad key is enabled in the private "AdsManager" preferences, obtained on the
 * IO dispatcher; a key that was never stored counts as disabled.
 */
package app.ads

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun isAdKeyEnabled(
    adKey: String,
    isAdKeyEnabled: (Boolean) -> Unit,
    context: AppCompatActivity
) {
    val sharedPreferences = withContext(Dispatchers.IO) {
        context.getSharedPreferences(
            "AdsManager",
            Context.MODE_PRIVATE
        )
    }
    isAdKeyEnabled(sharedPreferences.getBoolean(adKey, false))
}
