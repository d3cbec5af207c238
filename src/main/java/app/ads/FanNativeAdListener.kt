/*
 * Handles the outcome of loading a Facebook Audience Network native ad for one placement. On
 * success it waits, inflates the native ad layout into the NativeAdLayout inside innerContainer,
 * fills in its texts, registers views for interaction, records the display for adKey on the IO
 * dispatcher, and swaps the progress bar for the content. On error, a placement whose source is
 * SYSTEM is switched to CUSTOM and configured again through AdsManager; any other placement's
 * container is hidden.
 */
package app.ads

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.ads.model.AdKey
import app.ads.placement.AdPlacement
import com.cyteto.R
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class FanNativeAdListener(
    val placement: AdPlacement,
    val adKey: AdKey,
    val adManager: AdsManager,
    val adContainer: RelativeLayout,
    val innerContainer: RelativeLayout,
    val nativeAd: NativeAd,
    val contentContainer: RelativeLayout
) : NativeAdListener {

    override fun onMediaDownloaded(ad: Ad) {}

    override fun onAdLoaded(ad: Ad) {
        adManager.activity.lifecycleScope.launch {
            // Wait briefly off the main thread before populating the ad views
            withContext(Dispatchers.IO) {
                // The delay suspends without blocking a thread, and the coroutine then resumes on
                // the lifecycle scope's main dispatcher, so the view work below runs there and is
                // cancelled if the activity's lifecycle ends first.
                delay(1500)
            }
            // Detaches the ad from any views it was bound to earlier before binding it to the new
            // layout.
            nativeAd.unregisterView()
            val adView = innerContainer.findViewById<NativeAdLayout>(R.id.fan_native_ad_container)
            val layoutInflater = LayoutInflater.from(innerContainer.context)
            // attachToRoot is false, so the inflated layout takes adView's layout params but is
            // added to it on the next line.
            val linearLayout = layoutInflater.inflate(
                R.layout.layout_fan_native_ad,
                adView,
                false
            ) as LinearLayout
            adView.addView(linearLayout)
            val adChoicesContainer = linearLayout.findViewById<LinearLayout>(R.id.ad_choices_container)
            val adOptionsView = AdOptionsView(innerContainer.context, nativeAd, adView)
            // Clearing first leaves exactly one AdOptionsView in the AdChoices slot.
            adChoicesContainer.removeAllViews()
            adChoicesContainer.addView(adOptionsView, 0)
            val nativeAdIcon = linearLayout.findViewById<MediaView>(R.id.native_ad_icon)
            val nativeAdTitle = linearLayout.findViewById<TextView>(R.id.native_ad_title)
            val nativeAdMedia = linearLayout.findViewById<MediaView>(R.id.native_ad_media)
            val nativeAdSocialContext = linearLayout.findViewById<TextView>(R.id.native_ad_social_context)
            val nativeAdBody = linearLayout.findViewById<TextView>(R.id.native_ad_body)
            val sponsoredLabel = linearLayout.findViewById<TextView>(R.id.native_ad_sponsored_label)
            val nativeAdCallToAction = linearLayout.findViewById<Button>(R.id.native_ad_call_to_action)
            nativeAdTitle.text = nativeAd.advertiserName
            nativeAdBody.text = nativeAd.adBodyText
            nativeAdSocialContext.text = nativeAd.adSocialContext
            // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
            // call to action.
            nativeAdCallToAction.visibility =
                if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
            nativeAdCallToAction.text = nativeAd.adCallToAction
            sponsoredLabel.text = nativeAd.sponsoredTranslation
            val clickableViews = mutableListOf<View>(nativeAdCallToAction)
            // Only the call-to-action button is passed as clickable, while the media view and icon
            // are bound as the ad's media and icon views.
            nativeAd.registerViewForInteraction(linearLayout, nativeAdMedia, nativeAdIcon, clickableViews)
            // A separate coroutine, so the repository write on IO does not hold up the visibility
            // changes below.
            adManager.activity.lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    adManager.adRepository.markFanDisplayed(adKey)
                }
            }
            adContainer.findViewById<ProgressBar>(R.id.amProgress)
                .visibility = View.GONE
            contentContainer.visibility = View.VISIBLE
        }
    }

    override fun onError(ad: Ad, adError: AdError) {
        if (placement.adSource == AdsManager.AdSource.SYSTEM) {
            // Setting adSource to CUSTOM before calling configureNativeAd means a later error
            // reaching this branch for the same placement hides the container rather than
            // retrying.
            placement.adSource = AdsManager.AdSource.CUSTOM
            adManager.configureNativeAd(placement)
        } else {
            adContainer.visibility = View.GONE
        }
    }

    override fun onAdClicked(ad: Ad) {}

    override fun onLoggingImpression(ad: Ad) {}
}
