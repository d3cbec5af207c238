/*
 * End-to-end tests of the custom ad path against a local AdServer serving a JSON stub. Before each
 * test the server starts and a temporary properties file points the app's server_url at it. A
 * system property names that file, and both are removed afterwards. Each test first runs
 * bootstrap, which stores the ad settings, shows and closes the splash interstitial and moves to
 * the next screen. It then opens a screen and waits on the main looper until a banner, native or
 * interstitial slot fills. The server's impression and click counts confirm that each ad reported
 * exactly once.
 */
package com.cyteto

import adserver.AdServer
import android.content.Context
import android.view.View
import android.widget.TextView
import ads.BannerAnimator
import ads.InterstitialAd2
import ads.database.AdsDatabase
import ads.repository.AdRepository
import app.ui.interstitial.InterstitialDialogFragment
import com.garnovia.view.activity.GuideActivity
import com.garnovia.view.activity.IntroductionActivity
import com.garnovia.view.activity.MainActivity
import com.garnovia.view.activity.SelectFlagActivity
import com.garnovia.view.activity.SplashActivity
import com.prinerex.base.view.activity.AdServiceBrowserActivity
import java.io.File
import java.nio.file.Path
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** The custom ads end to end, from the ad server stand-in on a free loopback port. */
@RunWith(RobolectricTestRunner::class)
class OwnAdServerTest {
    /**
     * The Robolectric application, used to read SharedPreferences and the ad database.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Port 0 lets the server take any free port; port() later returns the one it actually got.
     */
    private val server = AdServer(0, Path.of("stubs/adserver/ads.json"))

    @Before
    fun startServer() {
        // Frames come only as the clock moves, so the banner's endless slide cannot spin an idle().
        ShadowChoreographer.setPaused(true)
        // The server starts before the settings file is written, because the file needs the port
        // it was given.
        server.start()
        // The remoteconfig.file property tells the app where this file is, and the file points
        // server_url at the local server.
        val settings = File.createTempFile("remoteconfig", ".properties")
        settings.writeText("server_url=http://127.0.0.1:${server.port()}/\n")
        System.setProperty("remoteconfig.file", settings.path)
    }

    @After
    fun stopServer() {
        server.stop()
        // Clearing the property stops later tests from reading a file that names a stopped server.
        System.clearProperty("remoteconfig.file")
    }

    /**
     * Returns the first InterstitialDialogFragment attached to the activity, or null before one
     * has been added. The waits below poll on this.
     */
    private fun interstitialOf(activity: androidx.fragment.app.FragmentActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<InterstitialDialogFragment>().firstOrNull()

    /** Runs the splash stage; its custom splash ad is closed once shown. */
    private fun bootstrap(): SplashActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Waits up to ten seconds for the dialog to be added and on screen, since the ad arrives
        // from a network call. Clicking close then dismisses it.
        awaitMain(10_000) { interstitialOf(splash)?.dialog?.isShowing == true }
        interstitialOf(splash)!!.dialog!!.findViewById<View>(R.id.amBtnDialogInterstitialClose).performClick()
        // peek leaves the started intent queued, so callers can still take it with
        // nextStartedActivity.
        awaitMain(10_000) { shadowOf(splash).peekNextStartedActivity() != null }
        return splash
    }

    @Test
    fun splashStoresStatusesAndShowsSplashAdThenIntroduction() {
        val splash = bootstrap()
        assertEquals(IntroductionActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        val prefs = app.getSharedPreferences("AdsManager", Context.MODE_PRIVATE)
        // Splash persists the chosen ad service, a true flag for each enabled placement, and a row
        // per placement in AdsDatabase. NAS_MAIN is checked as a sample, with adValue fan-nas-main
        // and code nas-main.
        assertEquals("FACEBOOK_AUDIENCE_NETWORK", prefs.getString("KeyAdServiceName", null))
        assertTrue(prefs.getBoolean("BA_GUIDE", false) && prefs.getBoolean("IA_BACK_MAIN", false))
        val stored = AdsDatabase.getInstance(app).findAd("NAS_MAIN")!!
        assertEquals(listOf("fan-nas-main", "nas-main"), listOf(stored.adValue, stored.code))
        // The server may count the impression after the screen has changed, so the test waits for
        // it instead of asserting at once.
        awaitMain { server.impressions("SPLASH") == 1 }
    }

    @Test
    fun customBannerFilledReportsOneImpressionAndClickOpensBrowser() {
        bootstrap()
        val guide = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        // The title and long description both come from the BA_GUIDE entry in the server's stub.
        awaitMain(10_000) { guide.findViewById<TextView>(R.id.amAdTitle)?.text?.toString() == "Guide banner" }
        assertEquals("Prices for six countries", guide.findViewById<TextView>(R.id.amAdLongDesc).text.toString())
        // the two label rows slide: the second row waits below the first and the slide is running
        val rows = guide.adsManager!!.adHandlers["BA_GUIDE"] as BannerAnimator
        val second = guide.findViewById<View>(R.id.amLytLbl2)
        awaitMain { rows.animatorSet?.isStarted == true }
        assertEquals(View.VISIBLE, second.visibility)
        // A translationY equal to the row's own height means it starts exactly one row lower, at
        // the start of its slide.
        assertEquals(second.height.toFloat(), second.translationY)
        awaitMain { server.impressions("BA_GUIDE") == 1 }
        // The call to action opens the in-app browser with the ad's URL. It reports one click
        // while the impression count stays at 1, so a click does not count as another impression.
        guide.findViewById<View>(R.id.amAdAction).performClick()
        val browser = shadowOf(guide).nextStartedActivity
        assertEquals(AdServiceBrowserActivity::class.java.name, browser.component!!.className)
        assertEquals("https://ads.example/offer", browser.getStringExtra("url"))
        awaitMain { server.clicks("BA_GUIDE") == 1 }
        assertEquals(1, server.impressions("BA_GUIDE"))
        // a daily banner, once shown, waits a day
        Robolectric.buildActivity(SelectFlagActivity::class.java).setup()
        awaitMain(10_000) { server.impressions("BA_SELECT_FLAG") == 1 }
        val db = AdsDatabase.getInstance(app)
        // A new AdRepository on the same database also answers false, so the hold is read from the
        // stored row.
        awaitMain { !AdRepository(db).shouldShow(db.findAd("BA_SELECT_FLAG")) }
    }

    @Test
    fun customNativeFilled() {
        bootstrap()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // amNasChildCustom is the custom child of the native slot. Once it is visible, the
        // server's Main native ad has been bound into it.
        awaitMain(10_000) { main.findViewById<View>(R.id.amNasChildCustom).visibility == View.VISIBLE }
        assertEquals("Main native", main.findViewById<View>(R.id.amNasChildCustom).findViewById<TextView>(R.id.amAdTitle).text.toString())
        awaitMain { server.impressions("NAS_MAIN") == 1 }
    }

    @Test
    fun customInterstitialShownOnBackAndClosed() {
        bootstrap()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Back is pressed only after the handler reports dialogLoaded, so the press finds an ad
        // ready to show.
        awaitMain(10_000) { (main.adsManager?.adHandlers?.get("IA_BACK_MAIN") as? InterstitialAd2)?.dialogLoaded == true }
        main.onBackPressed()
        awaitMain { interstitialOf(main)?.dialog?.isShowing == true }
        // While the interstitial is up the screen stays open. Closing it is what lets the Back
        // press finish the activity.
        assertTrue(!main.isFinishing)
        interstitialOf(main)!!.dialog!!.findViewById<View>(R.id.amBtnDialogInterstitialClose).performClick()
        awaitMain { main.isFinishing }
        awaitMain { server.impressions("IA_BACK_MAIN") == 1 }
    }
}
