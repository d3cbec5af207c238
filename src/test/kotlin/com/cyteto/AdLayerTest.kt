/*
 * Robolectric tests of the ad layer: the interstitial time limiter, a banner slide after a pause,
 * the custom-ad frequency rules, storing the server's status answer, the result-code mapping, and
 * the splash bootstrap after a remote-config failure or from a properties file. The tests read and
 * seed the "AdsManager" and "QuickLimiter" preferences directly. Asynchronous results are awaited
 * with awaitMain on a condition.
 */
package com.cyteto

import android.content.Context
import android.view.LayoutInflater
import ads.AdsActivity
import ads.AdsLoader
import ads.BannerAnimator
import ads.database.AdBatchInsertQuery
import ads.database.AdsDatabase
import ads.repository.AdRepository
import ads.server.client.AdApiClient
import ads.server.client.ConfigureAdsCallback
import androidx.appcompat.app.AppCompatActivity
import app.ads.AdHost
import app.ads.AdsManager
import app.ads.FailureListener
import app.ads.ServiceTypeCallback
import app.ads.enums.AdFrequency
import app.ads.model.AdContainerLook
import app.ads.model.AdKey
import app.ads.model.AdNetworkType
import app.ads.model.AppCredential
import app.ads.model.CustomAd
import app.ads.placement.InterstitialPlacement
import java.io.File
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdLayerTest {
    /**
     * JUnit builds a new instance for each test, so this activity and the closed list are fresh
     * each time.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val closed = mutableListOf<Pair<String, Boolean>>()
    /**
     * Records each onAdClosed as (tag, shown), in call order.
     */
    private val host = object : AdHost {
        override fun onAdClosed(adTag: String, shown: Boolean) { closed += adTag to shown }
    }

    /**
     * The remoteconfig.file property is JVM-wide, so it is cleared after each test to keep it out
     * of later tests.
     */
    @After
    fun clearSetting() { System.clearProperty("remoteconfig.file") }

    private fun prefs(name: String) = activity.getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * Waits until the ready callback has handed over the manager, then sets the service type to
     * FACEBOOK_AUDIENCE_NETWORK.
     */
    private fun readyManager(): AdsManager {
        var ready: AdsManager? = null
        AdsManager(activity) { ready = it }
        awaitMain { ready != null }
        return ready!!.apply { adServiceType = AdNetworkType.FACEBOOK_AUDIENCE_NETWORK }
    }

    /**
     * Seeds the limiter. The last show is lastShownAgoMs before now (0 when null), and the limit
     * is in seconds. commit writes at once, so the next show sees it. For example, limiter(10_000,
     * 30) means a show 10 s ago with a 30 s window.
     */
    private fun limiter(lastShownAgoMs: Long?, limitSeconds: Int) = prefs("QuickLimiter").edit()
        .putLong("key_last_interstitial_show_ms", lastShownAgoMs?.let { System.currentTimeMillis() - it } ?: 0L)
        .putInt("key_dynamic_ad_limiter_seconds", limitSeconds).commit()

    @Test
    fun interstitialLimiter() {
        val manager = readyManager()
        // Loads a Unity interstitial whose placement reports to host, so the first show has an ad.
        AdsManager.loadUnityInterstitial(manager, AdKey("IA_BACK_MAIN", "v"), InterstitialPlacement("IA_BACK_MAIN", callback = host))
        // first show passes: the Unity stand-in shows and reports back, and the show time is kept
        limiter(null, 30)
        manager.showInterstitial(host, "IA_BACK_MAIN", "IA_BACK_MAIN")
        awaitMain { closed.isNotEmpty() }
        assertEquals(listOf("IA_BACK_MAIN" to true), closed)
        assertTrue(prefs("QuickLimiter").getLong("key_last_interstitial_show_ms", 0) > 0)

        // inside the window: false at once, the handler (not an interstitial) is never touched
        manager.adHandlers["IA_BACK_MAIN"] = BannerAnimator(activity, null)
        closed.clear()
        // 10 s ago with a 30 s window is still inside, so shown=false comes back synchronously,
        // without awaiting.
        limiter(10_000, 30)
        manager.showInterstitial(host, "IA_BACK_MAIN", "IA_BACK_MAIN")
        assertEquals(listOf("IA_BACK_MAIN" to false), closed)

        // a stored limit outside 1..100 counts as 30 s
        manager.adHandlers.clear()
        closed.clear()
        // A limit of 0 falls back to 30 s, so a show 20 s ago is still blocked.
        limiter(20_000, 0)
        manager.showInterstitial(host, "IA_BACK_MAIN", "IA_BACK_MAIN")
        assertEquals(listOf("IA_BACK_MAIN" to false), closed)
        closed.clear()
        // A limit of 500 also falls back to 30 s. A show 40 s ago is past it, so the ad shows and
        // reports shown=true.
        limiter(40_000, 500)
        manager.showInterstitial(host, "IA_BACK_MAIN", "IA_BACK_MAIN")
        awaitMain { closed.isNotEmpty() }
        assertEquals(listOf("IA_BACK_MAIN" to true), closed)
    }

    @Test
    fun bannerSlideRunsOneLoopAfterResume() {
        val banner = LayoutInflater.from(activity).inflate(R.layout.layout_custom_banner, null)
        // The animator gets its content and two label rows by hand instead of from a loader.
        val rows = BannerAnimator(activity, null).apply {
            contentView = banner
            topView = banner.findViewById(R.id.amLytLbl1)
            bottomView = banner.findViewById(R.id.amLytLbl2)
        }
        // the host pauses while the banner loads, the loader's posted first slide starts, the host resumes
        rows.onShown()
        rows.animateSlide(true)
        val first = rows.animatorSet!!
        rows.onResumed()
        // After onResumed, the set started during the pause is no longer running and a new set is.
        // The loop is replaced, not doubled.
        assertFalse(first.isStarted)
        assertTrue(rows.animatorSet!!.isStarted)
    }

    /**
     * Builds a CustomAd whose stored frequency text is the lower-case enum name, or null. The
     * custom, fan, shownAt and counter flags drive the rules below.
     */
    private fun ad(code: String, frequency: AdFrequency?, each: Int = 0, custom: Boolean = false, fan: Boolean = false,
                   shownAt: Long = 0, counter: Int = 0) =
        CustomAd(code, "", frequency, each, custom, fan, false, shownAt, counter, frequency?.name?.lowercase(), "c", "v")

    @Test
    fun repositoryFrequencyRules() {
        // Only EACH3 is stored in the database; the other ads are checked without a stored row.
        val db = AdsDatabase.getInstance(activity)
        db.withDatabase(false, AdBatchInsertQuery(listOf(ad("EACH3", AdFrequency.EACH, 3))))
        val repo = AdRepository(db)
        // null, NONE and a null frequency are refused; ALWAYS passes.
        assertFalse(repo.shouldShow(null))
        assertTrue(repo.shouldShow(ad("A", AdFrequency.ALWAYS)))
        assertFalse(repo.shouldShow(ad("N", AdFrequency.NONE)))
        assertFalse(repo.shouldShow(ad("X", null)))
        // ONCE passes only while custom is unset; ONCE_AFTER passes only with fan set and custom
        // unset.
        assertTrue(repo.shouldShow(ad("O", AdFrequency.ONCE)))
        assertFalse(repo.shouldShow(ad("O", AdFrequency.ONCE, custom = true)))
        assertFalse(repo.shouldShow(ad("OA", AdFrequency.ONCE_AFTER)))
        assertTrue(repo.shouldShow(ad("OA", AdFrequency.ONCE_AFTER, fan = true)))
        assertFalse(repo.shouldShow(ad("OA", AdFrequency.ONCE_AFTER, fan = true, custom = true)))
        assertFalse(repo.shouldShow(ad("E1", AdFrequency.EACH, 1)))
        // Checking the stored EACH3 refuses it and raises its stored counter from 0 to 1. An EACH3
        // ad with counter 2 then passes, and the stored counter returns to 0.
        assertFalse(repo.shouldShow(db.findAd("EACH3")))
        assertEquals(1, db.findAd("EACH3")!!.eachCounter)
        assertTrue(repo.shouldShow(ad("EACH3", AdFrequency.EACH, 3, counter = 2)))
        assertEquals(0, db.findAd("EACH3")!!.eachCounter)
        val now = System.currentTimeMillis()
        // DAILY: shownAt 0 passes, one hour ago is refused, and 25 hours ago passes.
        assertTrue(repo.shouldShow(ad("D", AdFrequency.DAILY)))
        assertFalse(repo.shouldShow(ad("D", AdFrequency.DAILY, shownAt = now - 3_600_000)))
        assertTrue(repo.shouldShow(ad("D", AdFrequency.DAILY, shownAt = now - 25 * 3_600_000L)))
    }

    @Test
    fun statusesAnswerStoresFlagsAdsAndServiceType() {
        val client = AdApiClient(activity)
        val results = mutableListOf<Triple<Boolean, String?, Boolean>>()
        // One enabled ad with nested details, and one disabled ad whose adValue is the text
        // "null".
        val answer = JSONObject("""{"adService":"fan","adSplash":true,"ads":[
            {"adCode":"BA_GUIDE","adValue":"fan-1","enabled":true,"ad":{"frequency":"daily","frequencyEach":0,"icon":"i","code":"g1"}},
            {"adCode":"NAS_MAIN","adValue":"null","enabled":false}]}""")
        // The callback gets success, the adService text and the adSplash flag.
        ConfigureAdsCallback(activity, { ok, service, splash -> results += Triple(ok, service, splash) }, client)(answer)
        awaitMain { results.isNotEmpty() }
        assertEquals(Triple(true, "fan", true), results[0])
        // Each adCode's enabled flag is stored as a boolean; the opposite defaults in these reads
        // prove a value was written.
        assertTrue(prefs("AdsManager").getBoolean("BA_GUIDE", false))
        assertFalse(prefs("AdsManager").getBoolean("NAS_MAIN", true))
        val stored = AdsDatabase.getInstance(activity).findAd("BA_GUIDE")!!
        assertEquals(listOf("fan-1", "g1", "i"), listOf(stored.adValue, stored.code, stored.icon))
        assertEquals(AdFrequency.DAILY, stored.frequencyType)
        // The adValue "null" is stored as an empty string.
        assertEquals("", AdsDatabase.getInstance(activity).findAd("NAS_MAIN")!!.adValue)

        ConfigureAdsCallback(activity, { ok, service, splash -> results += Triple(ok, service, splash) }, client)(
            JSONObject("""{"adService":"fan","ads":[7]}"""))
        awaitMain { results.size == 2 }
        assertFalse(results[1].first)

        // the service type of the answer is stored as the splash path does it
        val codes = mutableListOf<Int>()
        // Invoked with false, the "fan" service is stored as FACEBOOK_AUDIENCE_NETWORK and code 1
        // is reported.
        ServiceTypeCallback({ codes += it }, activity, "fan")(false)
        awaitMain { codes.isNotEmpty() }
        assertEquals(listOf(1), codes)
        assertEquals("FACEBOOK_AUDIENCE_NETWORK", prefs("AdsManager").getString("KeyAdServiceName", null))
    }

    /**
     * A minimal splash host that records which outcome AdsLoader chose.
     */
    private class Recorder : AdsActivity() {
        val events = mutableListOf<String>()
        override fun onAdsLoaded() { events += "loaded" }
        override fun onAdsFailed() { events += "failed" }
    }

    @Test
    fun adsLoaderMapsResultCodes() {
        val recorder = Recorder()
        // Codes 1 and 2 load, 0 and 3 fail, in call order.
        listOf(1, 2, 0, 3).forEach(AdsLoader(recorder))
        assertEquals(listOf("loaded", "loaded", "failed", "failed"), recorder.events)
    }

    @Test
    fun remoteConfigFailureStoresUnavailable() {
        // A service type is stored first, so the test shows the failure overwrites it.
        prefs("AdsManager").edit().putString("KeyAdServiceName", "FACEBOOK_AUDIENCE_NETWORK").commit()
        val codes = mutableListOf<Int>()
        // Given 1 as its last argument, this listener reports code 1.
        FailureListener(activity, { code: Int -> codes += code }, 1).onFailure(Exception("offline"))
        awaitMain { codes.isNotEmpty() }
        assertEquals(listOf(1), codes)
        assertEquals("UNAVAILABLE", prefs("AdsManager").getString("KeyAdServiceName", null))
    }

    @Test
    fun bootstrapWithoutAdServerStoresLimiterAndLook() {
        // The file sets ad_limiter_seconds to 45.9, and the remoteconfig.file property routes
        // remote config to it.
        val settings = File.createTempFile("remoteconfig", ".properties").apply { writeText("ad_limiter_seconds=45.9\n") }
        System.setProperty("remoteconfig.file", settings.path)
        val splash = Robolectric.buildActivity(Recorder::class.java).setup().get()
        splash.startAds(AppCredential("app", "key"), AdContainerLook(bgColor = 7), AdsLoader(splash))
        awaitMain { splash.events.isNotEmpty() }
        assertEquals(listOf("loaded"), splash.events)
        val store = splash.getSharedPreferences("QuickLimiter", Context.MODE_PRIVATE)
        // 45.9 is stored truncated to 45.
        assertEquals(45, store.getInt("key_dynamic_ad_limiter_seconds", 0))
        // The look's bgColor is stored as text.
        assertEquals("7", splash.getSharedPreferences("AdsManager", Context.MODE_PRIVATE).getString("KeyAdBgColor", null))
        // With no ad server, the service type ends as UNAVAILABLE.
        assertEquals("UNAVAILABLE", splash.getSharedPreferences("AdsManager", Context.MODE_PRIVATE).getString("KeyAdServiceName", null))
    }
}
