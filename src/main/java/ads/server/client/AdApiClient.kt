/*
 * Builds query-string URLs and sends them through a shared Volley queue to record ad clicks and
 * impressions and to load ad content. apiUrl and appCredential must be set before any call,
 * because request reads both to start every URL. Success and error results reach the caller only
 * while isHostGone is false. Requests are tagged with the context's class, and nothing is sent
 * while the companion requestQueue is null.
 */
package ads.server.client

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import app.ads.model.AppCredential
import app.ads.model.CustomAd
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.JsonObjectRequest
import org.json.JSONObject
import java.util.Locale

/**
 * Client for the ad server API: reports clicks and impressions and fetches ads
 */
class AdApiClient(val context: Context) {
    /**
     * Base URL that every path is appended to; reading it before assignment throws, as with any
     * unset lateinit property.
     */
    lateinit var apiUrl: String
    /**
     * Supplies apiKey and appCode, which go ahead of the call-specific parameters in every URL.
     */
    lateinit var appCredential: AppCredential
    private val contextClass: Class<out Context> = context.javaClass

    fun reportClick(ad: CustomAd) {
        request("/click", "adCode=${ad.adCode}&code=${ad.code}", Request.Method.POST)
    }

    fun reportImpression(ad: CustomAd) {
        request("/impression", "adCode=${ad.adCode}&code=${ad.code}", Request.Method.POST)
    }

    /**
     * Calls back with null only when adCode or code is empty, and then sends no request. Otherwise
     * it passes on the response's "ad" object. A missing "ad", a parse error or a network failure
     * (request passes null) all become an empty JSONObject.
     */
    fun fetchAd(ad: CustomAd, callback: (adContent: JSONObject?) -> Unit) {
        if (ad.adCode.isNullOrEmpty() || ad.code.isNullOrEmpty()) {
            callback(null);
        } else {
            val strParams = "adCode=${ad.adCode}&language=${Locale.getDefault().language}&code=${ad.code}"
            return request("/get-ad", strParams, Request.Method.GET) { jsonResponse ->
                var jsonObject: JSONObject? = null;

                try {
                    jsonObject = jsonResponse?.getJSONObject("ad");

                    if (jsonObject == null) {
                        jsonObject = JSONObject();
                    }

                } catch (ignored: Exception) {
                    jsonObject = JSONObject();
                }
                callback(jsonObject);
            }
        }
    }

    /**
     * An Activity counts as gone once it is finishing or destroyed. Any other context counts as
     * gone, so its results are dropped.
     */
    fun isHostGone(): Boolean {
        val ctx: Any = context;

        if (ctx is Activity) {
            return ctx.isFinishing || ctx.isDestroyed;

        } else if (ctx is Fragment) {
            return ctx.isRemoving || !ctx.isAdded || ctx.view == null || ctx.activity == null ||
                    ctx.isDetached;
        }
        return true;
    }

    /**
     * Builds apiUrl + path + "?apiKey=K&appCode=C", then "&" plus strParams when that is
     * non-empty. For example, "/click" with "adCode=A&code=B" ends in "appCode=C&adCode=A&code=B".
     */
    fun request(
        path: String,
        strParams: String = "",
        type: Int = Request.Method.GET,
        callback: (data: JSONObject?) -> Unit = {}
    ) {
        val requestParams = StringBuilder()
        requestParams.append("$apiUrl$path?");
        requestParams.append("apiKey=${appCredential.apiKey}&");
        requestParams.append("appCode=${appCredential.appCode}");

        if (strParams.isNotEmpty()) {
            requestParams.append("&$strParams");
        }
        val jsonObjectRequest = JsonObjectRequest(
            type,
            requestParams.toString(),
            null,
            { response ->
                if (isHostGone()) {
                    return@JsonObjectRequest;
                }
                callback(response)
            },
            {
                it.printStackTrace();
                if (isHostGone()) {
                    return@JsonObjectRequest;
                }
                callback(null);
            }
        )
        // Allows 10000 ms per attempt, with Volley's default retry count and backoff multiplier.
        jsonObjectRequest.retryPolicy =
            DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

        jsonObjectRequest.tag = contextClass;
        // Does nothing when the shared queue is unset, and then no callback ever runs.
        requestQueue?.add(jsonObjectRequest)
    }

    companion object {
        /**
         * Shared by all AdApiClient instances; it must be assigned before any request can be sent.
         */
        var requestQueue: RequestQueue? = null
    }
}
