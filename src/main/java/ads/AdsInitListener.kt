package ads

import android.util.Log
import com.facebook.ads.AudienceNetworkAds

/**
 * Audience Network init listener that MyApp passes: it logs the init result.
 */
class AdsInitListener : AudienceNetworkAds.InitListener {
    /**
     * Only logs the result; a failed init is not retried or passed on.
     */
    override fun onInitialized(result: AudienceNetworkAds.InitResult) {
        Log.d("AdsInitListener", "Audience Network initialized: ${result.isSuccess} ${result.message}")
    }
}
