/*
 * NativeAdFactory puts this on the ad's action button. The click report runs first, so it still
 * runs if the target cannot be opened.
 */
package app.ads.model

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import com.prinerex.base.view.activity.AdServiceBrowserActivity

/**
 * Runs onClick (the click report), then opens the ad's target by its action type.
 */
class ActionClickListener(
    private val actionUri: String,
    private val onClick: () -> Unit,
    private val action: ClickAction,
    private val view: View
) : View.OnClickListener {

    override fun onClick(v: View) {
        onClick()
        // Uses the context of the view given at construction, not the clicked view v.
        val context = view.context
        when (action) {
            ClickAction.OPEN_URL_EXTERNAL -> context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(actionUri)))
            // In-app URLs are handed to AdServiceBrowserActivity under the "url" extra.
            ClickAction.OPEN_URL_IN_APP -> context.startActivity(
                Intent(context, AdServiceBrowserActivity::class.java).putExtra("url", actionUri)
            )
            // Tries the Store app's market link first; if no activity handles it, the same id
            // opens as a web page. So actionUri must be a package id here, not a URL.
            ClickAction.OPEN_APP_PLAY_STORE -> try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$actionUri")))
            } catch (e: ActivityNotFoundException) {
                context.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$actionUri"))
                )
            }
        }
    }
}
