/*
 * Writes an AdContainerLook as strings under the same "AdsManager" keys that
 * adContainerLookCoroutine reads, then calls onComplete.
 */
package app.ads

import android.content.Context
import app.ads.model.AdContainerLook
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun firstConfigPrefsCoroutine(
    onComplete: () -> Unit,
    context: AppCompatActivity,
    config: AdContainerLook
) {
    val editor = withContext(Dispatchers.IO) {
        context.getSharedPreferences("AdsManager", Context.MODE_PRIVATE).edit()
    }

    editor.apply {
        // A null field is put as a null string, which removes that key, so a later read yields
        // null.
        putString("KeyAdBgColor", config.bgColor?.toString())
        putString("KeyAdBorderColor", config.borderColor?.toString())
        putString("KeyAdBorderStrokeWidth", config.borderStrokeWidth?.toString())
        putString("KeyAdProgressColor", config.progressColor?.toString())
    }.apply()

    onComplete()
}
