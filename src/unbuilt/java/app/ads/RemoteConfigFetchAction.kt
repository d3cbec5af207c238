package app.ads

import app.ads.model.AppCredential
import app.component.ComponentHost
import com.google.firebase.remoteconfig.a_2

/**
 * Wraps a call to AdConfigs.prepareAdKeys as a no-argument action, so it can be run later with the
 * arguments captured now.
 */
internal class RemoteConfigFetchAction(
    private val context: ComponentHost,
    private val adConfig: AppCredential,
    private val remoteConfig: a_2,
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
