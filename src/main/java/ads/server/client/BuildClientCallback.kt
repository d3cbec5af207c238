/*
 * Receives the app credential once it has been looked up. With a credential, it builds an API
 * client for the captured server URL in a coroutine on the activity's lifecycle scope; with null,
 * it passes null to the callback straight away.
 */
package ads.server.client

import androidx.lifecycle.lifecycleScope
import app.ads.model.AppCredential
import kotlinx.coroutines.launch
import androidx.appcompat.app.AppCompatActivity

public class BuildClientCallback(
    private val activity: AppCompatActivity,
    private val callback: (AdApiClient?) -> Unit,
    private val url: String
) : (AppCredential?) -> Unit {
    override fun invoke(app: AppCredential?) {
        if (app != null) {
            // Because the coroutine is tied to the activity's lifecycle, destroying the activity
            // cancels the build, and the callback may then never run.
            activity.lifecycleScope.launch {
                BuildClientCoroutine(activity, url, app, callback)
            }
        } else {
            callback(null)
        }
    }
}
