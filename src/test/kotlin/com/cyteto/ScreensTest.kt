/*
 * Robolectric tests of the app's screens: splash, introduction, main menu, guide, amount entry,
 * country and pack choice, the two result screens, ads and the rating prompt. open builds each
 * activity from an intent with the given extras, and next takes the intent that activity started.
 * The screens pass direction, amount, flag_id and pack_id forward from one to the next. With no ad
 * settings stored, the ad slots are hidden. adsOn writes the preference keys and database rows
 * that let Audience Network placements load. Asynchronous results are waited for with awaitMain.
 */
package com.cyteto

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.ViewPager
import ads.database.AdBatchInsertQuery
import ads.database.AdsDatabase
import app.ads.model.CustomAd
import app.widget.StarButtonView
import com.facebook.ads.AdView
import com.garnovia.view.activity.GemsToUsdCalculatorActivity
import com.garnovia.view.activity.GuideActivity
import com.garnovia.view.activity.IntroductionActivity
import com.garnovia.view.activity.MainActivity
import com.garnovia.view.activity.PrivacyPolicyActivity
import com.garnovia.view.activity.ResultActivity
import com.garnovia.view.activity.ResultBlueActivity
import com.garnovia.view.activity.SelectFlagActivity
import com.garnovia.view.activity.SelectPackActivity
import com.garnovia.view.activity.SplashActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Only Int and String? values are handled. Any other type fails the cast to String?, and null
     * is stored as a null String extra.
     */
    private fun <T : Activity> open(cls: Class<T>, vararg extras: Pair<String, Any?>): T {
        val intent = Intent(app, cls)
        extras.forEach { (k, v) -> when (v) { is Int -> intent.putExtra(k, v); else -> intent.putExtra(k, v as String?) } }
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * nextStartedActivity removes the intent from the queue, so each call returns the next start
     * not yet read.
     */
    private fun next(activity: Activity) = shadowOf(activity).nextStartedActivity

    /** Ads on: Audience Network as the service, these placements enabled, a paid placement id for each. */
    private fun adsOn(vararg codes: String) {
        // Uses the same keys that splash stores: the service name plus one true flag per placement
        // code.
        val prefs = app.getSharedPreferences("AdsManager", Context.MODE_PRIVATE).edit()
            .putString("KeyAdServiceName", "FACEBOOK_AUDIENCE_NETWORK")
        codes.forEach { prefs.putBoolean(it, true) }
        prefs.commit()
        // Each code gets a CustomAd row whose adValue is "fan-" plus the code, so BA_GUIDE gets
        // fan-BA_GUIDE.
        AdsDatabase.getInstance(app).withDatabase(false, AdBatchInsertQuery(codes.map {
            CustomAd(it, "", null, 0, frequencyTypeStr = "none", code = "", adValue = "fan-$it")
        }))
    }

    @Test
    fun splashBootstrapsThenOpensIntroduction() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Splash finishes itself once it has started Introduction.
        awaitMain { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals(IntroductionActivity::class.java.name, next(splash).component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun introductionGoesToMainOrPrivacyPolicy() {
        val intro = open(IntroductionActivity::class.java)
        // Click handlers are called directly with a throwaway View, while the privacy button is
        // clicked through its view.
        intro.onGoMainClick(View(intro))
        assertEquals(MainActivity::class.java.name, next(intro).component!!.className)
        intro.findViewById<View>(R.id.btnPrivacyPolicy).performClick()
        assertEquals(PrivacyPolicyActivity::class.java.name, next(intro).component!!.className)
    }

    @Test
    fun mainMenuButtons() {
        val main = open(MainActivity::class.java)
        main.onGemsToUsdClick(View(main))
        // Both menu buttons open the same calculator: direction 1 for gems to USD and 2 for USD to
        // gems. Only this extra tells them apart.
        next(main).let { assertEquals(GemsToUsdCalculatorActivity::class.java.name, it.component!!.className); assertEquals(1, it.getIntExtra("direction", 0)) }
        main.onUsdToGemsClick(View(main))
        assertEquals(2, next(main).getIntExtra("direction", 0))
        main.onGuideClick(View(main))
        assertEquals(GuideActivity::class.java.name, next(main).component!!.className)
    }

    @Test
    fun guideShowsFourSlidesWithTabs() {
        val guide = open(GuideActivity::class.java)
        val pager = guide.findViewById<ViewPager>(R.id.viewPager)
        // The pager adapter and the TabLayout must both show four pages, and the first page's
        // title is lbl_gt_1.
        assertEquals(4, pager.adapter!!.count)
        assertEquals(4, guide.findViewById<TabLayout>(R.id.tabs).tabCount)
        assertEquals(guide.getString(R.string.lbl_gt_1), pager.findViewById<TextView>(R.id.lblSlideTitle).text.toString())
    }

    @Test
    fun amountScreenInputCases() {
        // Direction 2 titles the screen for an amount of money; direction 1, checked at the end,
        // titles it for a gem count.
        val calc = open(GemsToUsdCalculatorActivity::class.java, "direction" to 2)
        assertEquals(calc.getString(R.string.lbl_enter_amount), calc.findViewById<TextView>(R.id.lblTitle).text.toString())
        val field = calc.findViewById<EditText>(R.id.fieldGems)
        // Blank input is ignored quietly: no toast and no next screen.
        field.setText("  ")
        calc.onCalculeClick(field)
        assertNull(shadowOf(calc).nextStartedActivity)
        assertNull(ShadowToast.getTextOfLatestToast())
        // Text with a letter and a number above Int's maximum of 2147483647 both give the
        // invalid-value toast.
        for (bad in listOf("12a", "3000000000")) {
            field.setText(bad)
            calc.onCalculeClick(field)
            assertEquals(calc.getString(R.string.msg_invalid_value), ShadowToast.getTextOfLatestToast())
        }
        // A valid amount is forwarded together with the direction, and the calculator finishes
        // itself.
        field.setText("250")
        calc.onCalculeClick(field)
        next(calc).let {
            assertEquals(SelectFlagActivity::class.java.name, it.component!!.className)
            assertEquals(250, it.getIntExtra("amount", 0))
            assertEquals(2, it.getIntExtra("direction", 0))
        }
        assertTrue(calc.isFinishing)
        val gems = open(GemsToUsdCalculatorActivity::class.java, "direction" to 1)
        assertEquals(gems.getString(R.string.lbl_enter_gem_account), gems.findViewById<TextView>(R.id.lblTitle).text.toString())
    }

    @Test
    fun countryChoiceIsExclusiveAndForwarded() {
        val flags = open(SelectFlagActivity::class.java, "direction" to 2, "amount" to 40)
        // Continue stays hidden until a country is chosen.
        assertEquals(View.GONE, flags.continueButton.visibility)
        // After India is checked, tapping Mexico's image leaves only the fourth radio checked. So
        // image taps also select, and only one country can be chosen.
        flags.findViewById<RadioButton>(R.id.rb_india).isChecked = true
        flags.findViewById<View>(R.id.img_mexico).performClick()
        assertEquals(listOf(false, false, false, true, false, false), flags.radioButtons.map { it.isChecked })
        assertEquals(View.VISIBLE, flags.continueButton.visibility)
        flags.continueButton.performClick()
        next(flags).let {
            assertEquals(SelectPackActivity::class.java.name, it.component!!.className)
            assertEquals("flag_mexico", it.getStringExtra("flag_id"))
            assertEquals(40, it.getIntExtra("amount", 0))
            assertEquals(2, it.getIntExtra("direction", 0))
        }
    }

    @Test
    fun packPricesInChosenCurrencyAndPackForwarded() {
        val packs = open(SelectPackActivity::class.java, "flag_id" to "flag_brazil", "direction" to 1, "amount" to 500)
        // Brazilian prices end in R$; lbl1 and lbl6 are the first and last of the six packs.
        assertEquals("5.45 R$", packs.findViewById<TextView>(R.id.lbl1).text.toString())
        assertEquals("274.95 R$", packs.findViewById<TextView>(R.id.lbl6).text.toString())
        // Both a row layout and a pack image select a pack: lyt3 gives pack_3, and img2000 then
        // moves the choice to the sixth radio, pack_6.
        packs.findViewById<View>(R.id.lyt3).performClick()
        assertEquals("pack_3", packs.packId)
        packs.findViewById<View>(R.id.img2000).performClick()
        assertEquals(listOf(false, false, false, false, false, true), packs.radioButtons.map { it.isChecked })
        // onContinueClick is called directly with an arbitrary view.
        packs.onContinueClick(packs.findViewById(R.id.lbl1))
        next(packs).let {
            assertEquals(ResultActivity::class.java.name, it.component!!.className)
            assertEquals("pack_6", it.getStringExtra("pack_id"))
            assertEquals("flag_brazil", it.getStringExtra("flag_id"))
            assertEquals(500, it.getIntExtra("amount", 0))
        }
    }

    /**
     * Results are filled in asynchronously, so this waits for non-empty text before reading it.
     */
    private fun resultText(activity: Activity, id: Int = R.id.lblResult): String {
        awaitMain { activity.findViewById<TextView>(id).text.isNotEmpty() }
        return activity.findViewById<TextView>(id).text.toString()
    }

    @Test
    fun resultBothDirectionsAndError() {
        // Direction 1 prices 1000 gems through pack_2 in USD at 11.26 $. Direction 2 turns 100
        // Brazilian units into 1834 gems and shows the currency icon.
        val cost = open(ResultActivity::class.java, "direction" to 1, "amount" to 1000, "pack_id" to "pack_2", "flag_id" to "flag_usa")
        assertEquals(cost.getString(R.string.lbl_cost_is), cost.findViewById<TextView>(R.id.lblTitle).text.toString())
        assertEquals("11.26 $", resultText(cost))
        val gems = open(ResultActivity::class.java, "direction" to 2, "amount" to 100, "pack_id" to "pack_1", "flag_id" to "flag_brazil")
        assertEquals("1834", resultText(gems))
        assertEquals(View.VISIBLE, gems.findViewById<View>(R.id.imgCurrencyResult).visibility)
        // An unknown flag id gives a result of 0 and the sww toast.
        val error = open(ResultActivity::class.java, "direction" to 1, "amount" to 10, "pack_id" to "pack_1", "flag_id" to "flag_atlantis")
        assertEquals("0", resultText(error))
        assertEquals(error.getString(R.string.sww), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun blueResultBothDirectionsAndNotEnough() {
        // The blue screen uses a decimal comma and explains the count. 1000 gems need 4 packs of
        // 310 (1240 gems, since 3 packs give only 930), costing 13,96 $.
        val forward = open(ResultBlueActivity::class.java, "direction" to 1, "amount" to 1000, "pack_id" to "pack_2", "flag_id" to "flag_usa")
        assertEquals("13,96 $", resultText(forward))
        assertEquals("TO GET 1000 GEMS, BUY 4 PACKS X 310: IT COSTS 13,96 $.", resultText(forward, R.id.lbl))
        // In the inverse direction, 20 $ buys 18 packs of 100 at 19,62 $ in total, or 1,09 each. A
        // 19th pack would reach 20,71 $.
        val inverse = open(ResultBlueActivity::class.java, "direction" to 2, "amount" to 20, "pack_id" to "pack_1", "flag_id" to "flag_usa")
        assertEquals("1800", resultText(inverse))
        assertEquals("WITH 20 $ YOU CAN BUY 18 PACKS X 100 (1800 GEMS), WHICH COSTS 19,62 $.", resultText(inverse, R.id.lbl))
        // With 1 $ and pack_6, lbl shows lbl_inversion_not_enough.
        val poor = open(ResultBlueActivity::class.java, "direction" to 2, "amount" to 1, "pack_id" to "pack_6", "flag_id" to "flag_usa")
        assertEquals(poor.getString(R.string.lbl_inversion_not_enough), resultText(poor, R.id.lbl))
    }

    @Test
    fun paidBannerAndNativeShownWhenAvailable() {
        adsOn("BA_GUIDE", "NAS_MAIN")
        val guide = open(GuideActivity::class.java)
        val banner = guide.findViewById<RelativeLayout>(R.id.amBannerContainer)
        // Waits up to 8 seconds for a visible Audience Network AdView among the container's
        // children; the progress spinner must then be gone.
        awaitMain(8000) { (0 until banner.childCount).any { banner.getChildAt(it) is AdView && banner.getChildAt(it).visibility == View.VISIBLE } }
        assertEquals(View.GONE, banner.findViewById<View>(R.id.amProgress).visibility)
        // Widths are compared only after layout settles, and the AdView must fill the container's
        // width.
        awaitMain { banner.isLaidOut && !banner.isLayoutRequested }
        assertEquals(banner.width, (0 until banner.childCount).map { banner.getChildAt(it) }.single { it is AdView }.width)

        val main = open(MainActivity::class.java)
        // amNasChildFan is the Audience Network child of the native slot.
        awaitMain(8000) { main.findViewById<View>(R.id.amNasChildFan).visibility == View.VISIBLE }
        assertEquals("Audience Network", main.findViewById<TextView>(R.id.native_ad_title).text.toString())
        awaitMain { !main.window.decorView.isLayoutRequested }
        // the title and the call to action are laid out on screen, not squeezed to nothing
        for (id in listOf(R.id.native_ad_title, R.id.native_ad_call_to_action)) {
            val v = main.findViewById<View>(id)
            assertTrue(v.width > 0 && v.height > 0)
        }
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.amNasContainer).visibility)
    }

    @Test
    fun adSlotsHiddenWhenServiceUnavailable() {
        // No ad settings are stored in this test. Once each screen's adsManager exists, the native
        // and banner containers must be GONE rather than left empty.
        val main = open(MainActivity::class.java)
        awaitMain { main.adsManager != null }
        assertEquals(View.GONE, main.findViewById<View>(R.id.amNasContainer).visibility)
        val guide = open(GuideActivity::class.java)
        awaitMain { guide.adsManager != null }
        assertEquals(View.GONE, guide.findViewById<View>(R.id.amBannerContainer).visibility)
    }

    @Test
    fun backShowsInterstitialThenFinishes() {
        adsOn("IA_BACK_MAIN")
        val main = open(MainActivity::class.java)
        // Back is clicked only after a show listener for IA_BACK_MAIN is registered. The screen
        // must then finish, and QuickLimiter must hold a show time above 0.
        awaitMain { main.adsManager?.showListeners?.containsKey("IA_BACK_MAIN") == true }
        main.findViewById<View>(R.id.btnBack).performClick()
        awaitMain { main.isFinishing }
        assertTrue(app.getSharedPreferences("QuickLimiter", Context.MODE_PRIVATE).getLong("key_last_interstitial_show_ms", 0) > 0)
    }

    /**
     * Back on a result screen adds the rating dialog fragment. Star number stars (counting from 1)
     * is clicked, then the positive button confirms.
     */
    private fun rate(result: ResultActivity, stars: Int) {
        result.onBackPressed()
        awaitMain { result.supportFragmentManager.fragments.any { it is ratingdialog.RatingDialogFragment } }
        val dialog = (result.supportFragmentManager.fragments.single { it is ratingdialog.RatingDialogFragment } as ratingdialog.RatingDialogFragment).dialog as AlertDialog
        starViews(dialog.window!!.decorView)[stars - 1].performClick()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /**
     * Collects StarButtonViews depth-first in layout order, so index 0 is the first star.
     */
    private fun starViews(v: View): List<View> =
        if (v is StarButtonView) listOf(v) else if (v is ViewGroup) (0 until v.childCount).flatMap { starViews(v.getChildAt(it)) } else emptyList()

    @Test
    fun ratingPromptOnResult() {
        // The same extras open three result screens in turn. The first is rated 5 stars, which
        // opens the store and sets KeyRated.
        val extras = arrayOf<Pair<String, Any?>>("direction" to 1, "amount" to 10, "pack_id" to "pack_1", "flag_id" to "flag_usa")
        val loved = open(ResultActivity::class.java, *extras)
        awaitMain { loved.ratingManager.preferences.sharedPreferences != null }
        rate(loved, 5)
        awaitMain { shadowOf(loved).peekNextStartedActivity() != null }
        assertEquals("market://details?id=com.cyteto", next(loved).dataString)
        assertTrue(loved.ratingManager.preferences.sharedPreferences!!.getBoolean("KeyRated", false))

        // With KeyRated set, Back finishes the screen without adding a rating dialog.
        val rated = open(ResultActivity::class.java, *extras)
        awaitMain { rated.ratingManager.preferences.sharedPreferences != null }
        rated.findViewById<View>(R.id.btnBack).performClick()
        awaitMain { rated.isFinishing }
        assertTrue(rated.supportFragmentManager.fragments.none { it is ratingdialog.RatingDialogFragment })

        // Clearing PFPreferencesSystem forgets the rating, so the prompt returns. Two stars then
        // shows the thanks dialog, and the screen finishes only after its positive button is
        // clicked.
        app.getSharedPreferences("PFPreferencesSystem", Context.MODE_PRIVATE).edit().clear().commit()
        val meh = open(ResultActivity::class.java, *extras)
        awaitMain { meh.ratingManager.preferences.sharedPreferences != null }
        rate(meh, 2)
        awaitMain { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message) != null }
        val thanks = ShadowDialog.getLatestDialog() as AlertDialog
        assertFalse(meh.isFinishing)
        thanks.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitMain { meh.isFinishing }
    }
}
