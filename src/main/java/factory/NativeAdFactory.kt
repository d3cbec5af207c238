/*
 * create reads the first translation and the top-level fields of the fetched ad JSON. It refuses
 * an incomplete ad, then inflates adLayout and fills the icon, the texts and the action button.
 * The button's listener reports the click through apiClient, then opens the target.
 */
package factory

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import ads.server.client.AdApiClient
import app.ads.model.ActionClickListener
import app.ads.model.ClickAction
import app.ads.model.CustomAd
import app.ads2.AdImageLoader
import app.ads2.JsonLookup.getJsonArray
import app.ads2.JsonLookup.getJsonObject
import app.ads2.JsonLookup.getNonNullString
import com.cyteto.R
import org.json.JSONObject

/**
 * Builds a custom ad view from the fetched ad JSON into one of the custom ad layouts.
 */
object NativeAdFactory {

    /**
     * Returns null when the title, short description, action title, action URI or a known action
     * type is missing.
     */
    fun create(apiClient: AdApiClient?, activity: Activity, adLayout: Int, customAd: CustomAd, adData: JSONObject): View? {
        // Only translation 0 is read; any others are ignored.
        val translations = getJsonObject(getJsonArray(adData, "translations"), 0)
        val title = getNonNullString(translations, "adTitle")
        val shortDesc = getNonNullString(translations, "shortDescription")
        val actionTitle = getNonNullString(translations, "actionTitle")
        val actionUri = getNonNullString(adData, "actionUri")
        // An unknown actionType maps to null, which refuses the ad below.
        val action = when (getNonNullString(adData, "actionType")) {
            "open_url_external" -> ClickAction.OPEN_URL_EXTERNAL
            "open_url_in_app" -> ClickAction.OPEN_URL_IN_APP
            "open_app_play_store" -> ClickAction.OPEN_APP_PLAY_STORE
            else -> null
        }
        if (title.isEmpty() || shortDesc.isEmpty() || actionTitle.isEmpty() || actionUri.isEmpty() || action == null) {
            return null
        }
        // Inflated without a parent, so the root's layout params are dropped and the caller must
        // attach the view.
        val view = LayoutInflater.from(activity).inflate(adLayout, null)
        // The icon and the long description are not checked, so the ad is still shown without
        // them.
        AdImageLoader.loadImage(imageView = view.findViewById<ImageView>(R.id.amAdIconView), source = getNonNullString(adData, "icon"))
        view.findViewById<TextView>(R.id.amAdTitle).text = title
        view.findViewById<TextView>(R.id.amAdShortDesc).text = shortDesc
        view.findViewById<TextView>(R.id.amAdLongDesc).text = getNonNullString(translations, "longDescription")
        val button = view.findViewById<Button>(R.id.amAdAction)
        button.text = actionTitle
        // With a null apiClient, the safe call skips the click report but the target still opens.
        button.setOnClickListener(ActionClickListener(actionUri, { apiClient?.reportClick(customAd) }, action, button))
        return view
    }
}
