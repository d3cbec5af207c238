/*
 * Reads a boolean preference on the IO dispatcher, then hands it to the callback on the caller's
 * context; unloaded preferences yield the default.
 */
package app.rating

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object BooleanPrefsLoader {

    suspend fun load(
        callback: (value: Boolean) -> Unit,
        holder: PreferenceStore, key: String, defaultValue: Boolean,
    ) {
        withContext(Dispatchers.IO) {
            holder.sharedPreferences?.getBoolean(key, defaultValue) ?: defaultValue
        }.let {
            callback(it)
        }
    }

}
