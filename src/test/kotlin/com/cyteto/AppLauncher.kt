package com.cyteto

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.ui.interstitial.InterstitialDialogFragment
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app in its host, Robolectric: the Application from the manifest, then the MAIN/LAUNCHER
 * activity; prints the view tree and saves the window to target/launch.png. Not part of `mvn test`
 * (the name does not end in Test); run it with `mvn -B test -Dtest=AppLauncher`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AppLauncher {
    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        println("application ${app.javaClass.name}")
        // null when the manifest has no MAIN/LAUNCHER activity; the run then ends without failing.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        if (intent == null) {
            println("no MAIN/LAUNCHER activity in the manifest yet: nothing to open")
            return
        }
        // The class comes from the launch intent, so the launcher need not be named here.
        var cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        var activity = Robolectric.buildActivity(cls, intent).setup().get()
        println("launcher activity ${cls.name}, label \"${activity.title}\"")
        // The splash hands on to the next screen once its ad bootstrap is done: follow it.
        val splash = activity
        // Finds a showing InterstitialDialogFragment dialog on the splash, if there is one.
        val splashAd = { (splash as? FragmentActivity)?.supportFragmentManager?.fragments
            ?.filterIsInstance<InterstitialDialogFragment>()?.firstOrNull()?.dialog?.takeIf { it.isShowing } }
        // runCatching: a timeout is not a failure, and whatever state was reached is still dumped.
        runCatching { awaitMain(10_000) { shadowOf(splash).peekNextStartedActivity() != null || splashAd() != null } }
        splashAd()?.let { ad ->
            // The custom splash ad of the own ad server: closed as a user would.
            println("custom splash ad shown: \"${ad.findViewById<TextView>(R.id.amAdTitle)?.text}\"; closing it")
            // Clicking close dismisses the dialog, which lets the splash move on.
            ad.findViewById<View>(R.id.amBtnDialogInterstitialClose).performClick()
            runCatching { awaitMain(10_000) { shadowOf(splash).peekNextStartedActivity() != null } }
        }
        // nextStartedActivity consumes the intent, unlike the peek calls above.
        shadowOf(splash).nextStartedActivity?.let { next ->
            println("launcher finished: ${splash.isFinishing}; next screen ${next.component!!.className}")
            cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            activity = Robolectric.buildActivity(cls, next).setup().get()
            // Idles the main looper so posted layout and work finish before the dump.
            shadowOf(Looper.getMainLooper()).idle()
        }
        dump(activity.window.decorView, 0)
        val root = activity.window.decorView
        // Needs a laid-out decor view: a width or height of 0 makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/launch.png")
        // Quality 100 is ignored for PNG, which is lossless.
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot ${png.absolutePath} (${bitmap.width}x${bitmap.height})")
    }

    private fun dump(v: View, depth: Int) {
        // Only ids above 0 are looked up; an id without a resource entry prints without a name.
        val id = if (v.id > 0) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
        val text = (v as? TextView)?.text?.let { " \"$it\"" } ?: ""
        println("  ".repeat(depth) + v.javaClass.simpleName + (id?.let { " #$it" } ?: "") + text +
            " [${v.left},${v.top} ${v.width}x${v.height}]" + if (v.visibility != View.VISIBLE) " (hidden)" else "")
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }
}
