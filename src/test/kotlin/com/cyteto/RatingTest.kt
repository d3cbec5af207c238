/*
 * Tests the rating flow on a plain AppCompatActivity. A RatingContext is built with the package
 * name and a PrefsStorage that counts onRatingClosed calls. It decides whether to show the rating
 * dialog and answers through a callback that awaitMain polls for. RatingListener maps the dialog's
 * buttons to a store visit, a thanks dialog or an immediate close. Both tests wait for the
 * context's SharedPreferences to load before using them.
 */
package com.cyteto

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.rating.RatingContext
import app.rating.RatingListener
import app.ratingconfig.PrefsStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RatingTest {
    /**
     * JUnit creates a new instance for each test, so every test gets its own activity and closed
     * starts at 0.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private var closed = 0
    private val rating = RatingContext(activity, "com.cyteto", object : PrefsStorage {
        override fun onRatingClosed() { closed++ }
    })

    init {
        // The preferences load asynchronously; using them earlier would find sharedPreferences
        // null.
        awaitMain { rating.preferences.sharedPreferences != null }
    }

    /**
     * Turns the callback into a return value by pumping the main looper until shown is set. After
     * that the !! cannot fail.
     */
    private fun ask(force: Boolean): Boolean {
        var shown: Boolean? = null
        rating.checkAndShowRatingDialog(force) { shown = it }
        awaitMain { shown != null }
        return shown!!
    }

    private fun ratingDialog() = activity.supportFragmentManager.fragments.filterIsInstance<ratingdialog.RatingDialogFragment>()

    @Test
    fun dialogShownWhenForcedOrNotYetRated() {
        assertTrue(ask(force = false))
        // single() also checks that exactly one dialog fragment was added; it opens preset to 5
        // stars.
        val dialog = ratingDialog().single()
        assertEquals(5, dialog.rating)
        dialog.dismiss()
        // commit() writes KeyRated before the next call. Once rated, an unforced ask returns
        // false, but force = true shows the dialog again.
        rating.preferences.sharedPreferences!!.edit().putBoolean("KeyRated", true).commit()
        assertEquals(false, ask(force = false))
        // The earlier dismiss goes through a fragment transaction, so the test waits for it to
        // finish before the forced ask.
        awaitMain { ratingDialog().isEmpty() }
        assertTrue(ask(force = true))

        // checkArgument throws IllegalArgumentException with the given message when its condition
        // is false. Here it is checked for an empty list and for a list of seven, above the limit
        // of six.
        val empty = runCatching { ratingdialog.Preconditions.checkArgument(emptyList<String>().isNotEmpty(), "list cannot be empty") }
        assertEquals("list cannot be empty", empty.exceptionOrNull()?.message)
        val seven = runCatching { ratingdialog.Preconditions.checkArgument(List(7) { "n" }.size <= 6, "size of the list can be maximally 6") }
        assertTrue(seven.exceptionOrNull() is IllegalArgumentException)
    }

    @Test
    fun listenerBranches() {
        val listener = RatingListener(rating)
        // Five stars opens the store page for the package name and sets KeyRated, without counting
        // a close.
        listener.onPositiveButtonClicked(5, "great")
        val store = shadowOf(activity).nextStartedActivity
        assertEquals("market://details?id=com.cyteto", store.dataString)
        assertTrue(rating.preferences.sharedPreferences!!.getBoolean("KeyRated", false))
        assertEquals(0, closed)

        // Two stars shows a thanks AlertDialog instead, and onRatingClosed fires only when its
        // positive button is clicked.
        listener.onPositiveButtonClicked(2, "meh")
        val thanks = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.pf_rating_lbl_thanks_for_rating_desc),
            thanks.findViewById<TextView>(android.R.id.message)!!.text.toString())
        thanks.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitMain { closed == 1 }

        // Neutral and negative each close at once, taking the count from 1 to 3.
        listener.onNeutralButtonClicked()
        listener.onNegativeButtonClicked()
        assertEquals(3, closed)
    }
}
