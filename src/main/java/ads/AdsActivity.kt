/*
 * Subclasses are splash screens. The remote-config defaults must be set before any listener runs;
 * only then does FetchSuccessListener or FailureListener take over. Both carry onComplete on, and
 * the credential and look reach the success path only.
 */
package ads

import androidx.appcompat.app.AppCompatActivity
import app.ads.FailureListener
import app.ads.FetchSuccessListener
import app.ads.model.AdContainerLook
import app.ads.model.AppCredential
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Splash host: runs the remote-config stage, then the own-server stage, and reports the result
 * code to onComplete.
 */
abstract class AdsActivity : AppCompatActivity() {
    abstract fun onAdsLoaded()
    abstract fun onAdsFailed()

    fun startAds(credential: AppCredential, look: AdContainerLook, onComplete: (Int) -> Unit) {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // An empty KEY_AD_KEYS default means no fetched value; both listeners get the same final
        // 0.
        remoteConfig.setDefaultsAsync(mapOf("server_url" to "", "ad_limiter_seconds" to 30.0, KEY_AD_KEYS to ""))
            .addOnSuccessListener(FetchSuccessListener(remoteConfig, KEY_AD_KEYS, this, look, credential, onComplete, 0))
            .addOnFailureListener(FailureListener(this, onComplete, 0))
    }

    companion object {
        const val KEY_AD_KEYS = "ad_keys"
    }
}
