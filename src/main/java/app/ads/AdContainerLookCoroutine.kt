/*
 * Reads the ad container look from the private "AdsManager" preferences and passes it to onLoaded;
 * each value is stored as a string and becomes null when missing or not an integer, so "12" gives
 * 12 and "abc" gives null.
 */
package app.ads

import android.content.Context
import app.ads.model.AdContainerLook
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun adContainerLookCoroutine(
    onLoaded: (AdContainerLook) -> Unit,
    context: AppCompatActivity
) {
    // Only opening the preferences runs on the IO dispatcher; the reads and onLoaded run back in
    // the caller's context.
    val prefs = withContext(Dispatchers.IO) {
        context.getSharedPreferences("AdsManager", Context.MODE_PRIVATE)
    }

    onLoaded(
        AdContainerLook(
            bgColor = prefs.getString("KeyAdBgColor", null)?.let {
                it.toIntOrNull()
            },

            borderColor = prefs.getString("KeyAdBorderColor", null)?.let {
                it.toIntOrNull()
            },

            borderStrokeWidth = prefs.getString("KeyAdBorderStrokeWidth", null)?.let {
                it.toIntOrNull()
            },

            progressColor = prefs.getString("KeyAdProgressColor", null)?.let {
                it.toIntOrNull()
            }
        )
    )
}
