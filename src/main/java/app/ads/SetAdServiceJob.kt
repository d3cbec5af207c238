/*
 * Only getting the editor runs on the IO dispatcher. apply then writes in the background, and
 * onDone runs at once on the caller's dispatcher, before the write may reach disk.
 */
package app.ads

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.ads.model.AdNetworkType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Stores the ad service type under "KeyAdServiceName", then runs onDone.
 */
internal suspend fun setAdServiceJob(onDone: () -> Unit, host: AppCompatActivity, type: AdNetworkType) {
    val editor = withContext(Dispatchers.IO) {
        host.getSharedPreferences("AdsManager", Context.MODE_PRIVATE).edit()
    }
    editor.putString("KeyAdServiceName", type.name).apply()
    onDone()
}
