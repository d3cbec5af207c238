/*
 * Robolectric checks of app start-up and the two web screens. The application must already have
 * initialized both ad SDKs before a test runs. The privacy screen must set its title, load its
 * page and close from the up arrow. The ad browser must load the URL from its intent, drive its
 * progress bar from the chrome client and use Back for WebView history until none is left.
 */
package com.cyteto

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import com.facebook.ads.AudienceNetworkAds
import com.garnovia.controller.MyApp
import com.garnovia.view.activity.PrivacyPolicyActivity
import com.prinerex.base.view.activity.AdServiceBrowserActivity
import com.unity3d.mediation.UnityMediation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun myAppInitializesBothSdksOnce() {
        // Robolectric creates the application and calls its onCreate before the test body, so
        // these checks see the state left by that first call.
        val app = RuntimeEnvironment.getApplication() as MyApp
        assertEquals(UnityMediation.InitializationState.INITIALIZED, UnityMediation.getInitializationState())
        assertEquals(app.gameId, UnityMediation.getGameId())
        assertTrue(AudienceNetworkAds.isInitialized(app))
        // After a second onCreate the AdsInitListener tag still holds exactly one log entry, so
        // repeating onCreate does not start initialization again.
        app.onCreate()
        assertEquals(1, ShadowLog.getLogsForTag("AdsInitListener").size)
    }

    @Test
    fun privacyPolicyShowsTitleAndPage() {
        val activity = Robolectric.buildActivity(PrivacyPolicyActivity::class.java).setup().get()
        assertEquals(activity.getString(R.string.action_privacy_policy), activity.title)
        assertTrue(activity.supportActionBar != null)
        val web = activity.findViewById<WebView>(R.id.webView)
        // Only the page prefix is fixed; the rest of the address may vary.
        assertTrue(shadowOf(web).lastLoadedUrl.startsWith("https://privacy.example/"))
        // Returning true and then finishing shows that the up arrow closes the screen.
        assertTrue(activity.onSupportNavigateUp())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun browserLoadsUrlHidesProgressAndWalksHistoryBack() {
        // The URL travels in the "url" extra, and the equality check below requires it to be
        // loaded unchanged.
        val intent = Intent(RuntimeEnvironment.getApplication(), AdServiceBrowserActivity::class.java)
            .putExtra("url", "https://ads.example/offer")
        val activity = Robolectric.buildActivity(AdServiceBrowserActivity::class.java, intent).setup().get()
        assertEquals(activity.getString(R.string.am_lbl_browser), activity.title)
        val web = activity.findViewById<WebView>(R.id.amWebView)
        assertEquals("https://ads.example/offer", shadowOf(web).lastLoadedUrl)
        assertTrue(web.settings.javaScriptEnabled)
        val progress = activity.findViewById<ProgressBar>(R.id.amProgress)
        // The chrome client is called by hand because Robolectric's WebView never reports progress
        // itself. At 50 the bar stays visible; at 100 it is hidden.
        web.webChromeClient!!.onProgressChanged(web, 50)
        assertEquals(View.VISIBLE, progress.visibility)
        web.webChromeClient!!.onProgressChanged(web, 100)
        assertEquals(View.GONE, progress.visibility)

        // While history exists, Back calls goBack once and keeps the activity open. When canGoBack
        // is false, the same press finishes it.
        shadowOf(web).setCanGoBack(true)
        activity.onBackPressed()
        assertEquals(1, shadowOf(web).goBackInvocations)
        assertFalse(activity.isFinishing)
        shadowOf(web).setCanGoBack(false)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
