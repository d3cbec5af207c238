/*
 * Wraps a call to AdConfigs.prepareAdKeys as a no-argument function, capturing the activity,
 * credential, remote config, key string, server URL and result callback so the call can be run
 * later.
 */
package app.ads

import app.ads.model.AppCredential
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

internal class RemoteConfigFetchAction(
    private val activity: AppCompatActivity,
    private val credential: AppCredential,
    private val remoteConfig: FirebaseRemoteConfig,
    private val adKeys: String,
    private val serverUrl: String,
    private val resultCallback: (Int) -> Unit
) : () -> Unit {

    override fun invoke() {
        AdConfigs.prepareAdKeys(
            activity,
            credential,
            remoteConfig,
            adKeys,
            serverUrl,
            resultCallback
        )
    }
}
