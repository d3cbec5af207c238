/*
 * Acts as a function that receives the server's config JSON and drives ad setup. A non-null object
 * starts AdConfigCoroutine in the activity's lifecycle scope.
 */
package ads.server.client

import androidx.lifecycle.lifecycleScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import app.ads.model.CustomAd
import androidx.appcompat.app.AppCompatActivity
import org.json.JSONObject

class ConfigureAdsCallback(
    private val activity: AppCompatActivity,
    private val onResult: (Boolean, String?, Boolean) -> Unit,
    private val client: AdApiClient
) : (JSONObject?) -> Unit {
    override fun invoke(json: JSONObject?) {
        val success = Ref.BooleanRef()
        val adService = Ref.ObjectRef<String>()
        val adSplash = Ref.BooleanRef()
        val ads = mutableListOf<CustomAd>()

        if (json != null) {
            activity.lifecycleScope.launch {
                val coroutine = AdConfigCoroutine(adService, json, adSplash, ads, success, onResult, client)
                coroutine.configure()
            }
        } else {
            // With null JSON, setup is skipped and the defaults are reported at once: success
            // false, adService null because the ObjectRef starts empty, and adSplash false.
            onResult(success.element, adService.element, adSplash.element)
        }
    }
}
