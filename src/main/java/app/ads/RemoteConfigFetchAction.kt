package app.ads

import app.ads.model.AppCredential
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Wraps a call to AdConfigs.prepareAdKeys as a no-argument action, so it can be run later with the
 * arguments captured now.
 */
internal class RemoteConfigFetchAction(
    private val context: AppCompatActivity,
    private val adConfig: AppCredential,
    private val remoteConfig: FirebaseRemoteConfig,
    private val configKey: String,
    private val configValue: String,
    private val resultCallback: (Int) -> Unit
) : () -> Unit {

    override fun invoke() {
        AdConfigs.prepareAdKeys(
            context,
            adConfig,
            remoteConfig,
            configKey,
            configValue,
            resultCallback
        )
    }
}
