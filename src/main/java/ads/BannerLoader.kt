/*
 * Turns fetched ad JSON into an inflated banner view, wires it into a BannerAnimator and hands the
 * result to onLoaded. The loader is invoked as a function with the raw data: it reads the first
 * translation's texts and the top-level action fields, fills the views, sets the animator's rows
 * and content view, and starts the slide loop when a long description exists. Every failure path,
 * thrown exceptions included, calls onLoaded with null, so onLoaded runs once per invocation.
 */
package ads

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.cyteto.R
import app.ads.model.ActionClickListener
import app.ads.model.ClickAction
import app.ads.model.CustomAd
import org.json.JSONObject
import app.ads2.AdImageLoader
import app.ads2.JsonLookup.getJsonArray
import app.ads2.JsonLookup.getJsonObject
import app.ads2.JsonLookup.getNonNullString

class BannerLoader(
    private val onLoaded: (View?) -> Unit,
    private val animator: BannerAnimator,
    private val customAd: CustomAd
) : (Any?) -> Unit {

    override fun invoke(rawAdData: Any?) {
        val adData = rawAdData as JSONObject?
        if (adData != null) {
            try {
                // Only the first translation entry is used; a missing or empty array gives an empty
                // entry, whose missing title fails the check below.
                val translations = getJsonObject(getJsonArray(adData, "translations"), 0)
                val contentView = LayoutInflater.from(animator.activity).inflate(R.layout.layout_custom_banner, null)

                val iconView: ImageView = contentView.findViewById(R.id.amAdIconView)
                val adTitle: TextView = contentView.findViewById(R.id.amAdTitle)
                val shortDescription: TextView = contentView.findViewById(R.id.amAdShortDesc)
                val longDescription: TextView = contentView.findViewById(R.id.amAdLongDesc)
                val button: Button = contentView.findViewById(R.id.amAdAction)
                // The rows are handed to the animator before validation, so they stay set even
                // when the ad is rejected below.
                animator.topView = contentView.findViewById(R.id.amLytLbl1)
                animator.bottomView = contentView.findViewById(R.id.amLytLbl2)

                val title = getNonNullString(translations, "adTitle")
                val shortDesc = getNonNullString(translations, "shortDescription")
                val longDesc = getNonNullString(translations, "longDescription")
                val actionTitle = getNonNullString(translations, "actionTitle")
                val actionUri = getNonNullString(adData, "actionUri")
                val icon = getNonNullString(adData, "icon")
                // Any unknown or missing actionType maps to null, which rejects the ad in the
                // check below.
                val action = when (getNonNullString(adData, "actionType")) {
                    "open_url_external" -> ClickAction.OPEN_URL_EXTERNAL
                    "open_url_in_app" -> ClickAction.OPEN_URL_IN_APP
                    "open_app_play_store" -> ClickAction.OPEN_APP_PLAY_STORE
                    else -> null
                }

                // Title, short description, action title, action URI and a known action are all
                // required; the long description and icon may be empty.
                if (!(title.isEmpty() || shortDesc.isEmpty() || actionTitle.isEmpty() || actionUri.isEmpty() || action == null)) {
                    AdImageLoader.loadImage(imageView = iconView, source = icon)
                    adTitle.text = title
                    shortDescription.text = shortDesc
                    longDescription.text = longDesc
                    button.text = actionTitle
                    // Clicks are reported through the animator's apiClient with this loader's
                    // customAd.
                    val listener = ActionClickListener(actionUri, { animator.apiClient?.reportClick(customAd) }, action, button)
                    button.setOnClickListener(listener)

                    animator.contentView = contentView
                    // An empty long description turns off sliding, so onResumed will not restart
                    // the loop either.
                    animator.autoSlide = longDesc.isNotEmpty()
                    // The first slide is posted to the view's queue rather than run here, so it
                    // starts after onLoaded has received the view.
                    if (animator.autoSlide) contentView.post { animator.animateSlide(true) }
                    onLoaded(contentView) // a valid content
                } else {
                    onLoaded(null) // failed content
                }
            } catch (ex: Exception) {
                onLoaded(null) // failed content
            }
        } else {
            onLoaded(null) // failed content
        }
    }
}
