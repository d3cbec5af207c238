/*
 * Turns fetched ad JSON into a square native view and adds it to the given container, telling
 * onLoaded whether a view was added.
 */
package ads

import android.widget.RelativeLayout
import com.cyteto.R
import factory.NativeAdFactory
import app.ads.model.CustomAd
import org.json.JSONObject

class NativeSquareLoader(
    private val onLoaded: (Boolean) -> Unit,
    private val nativeAd: PlaceholderAd,
    private val customAd: CustomAd,
    private val container: RelativeLayout
) : (Any?) -> Unit {

    override fun invoke(rawAdData: Any?) {
        val adData = rawAdData as JSONObject?
        if (adData != null) {
            val view = NativeAdFactory.create(
                apiClient = nativeAd.apiClient, activity = nativeAd.activity,
                adLayout = R.layout.layout_custom_native_square, customAd = customAd, adData = adData
            )
            // Only a non-null view from the factory is attached, and onLoaded(true) follows the
            // addView.
            if (view != null) {
                container.addView(view)
                onLoaded(true)
            } else {
                onLoaded(false)
            }
        } else {
            onLoaded(false)
        }
    }
}
