/*
 * Shows the home screen with the animated background, two conversion entry points, a link to the
 * guide, and native and interstitial ad placements for BaseActivity. Both conversion handlers open
 * the same calculator and differ only in the "direction" extra: onGemsToUsdClick sends 1 and
 * onUsdToGemsClick sends 2.
 */
package com.garnovia.view.activity

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ScrollView
import androidx.lifecycle.lifecycleScope
import listeners.NavigationClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.target.Target
import com.cyteto.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ads.placement.AdPlacement
import app.ads.placement.InterstitialPlacement
import base.BaseActivity

class MainActivity : BaseActivity(R.layout.activity_main, "IA_BACK_MAIN") {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<ImageButton>(R.id.btnBack).setOnClickListener(NavigationClickListener(this))

        // The "fg" flavor shows a plain background instead of the animated one
        if("bluef" == "fg") {
            // Here lytOpaque is a ScrollView, so the type argument must match this layout rather
            // than the LinearLayout used on the other screens.
            findViewById<ScrollView>(R.id.lytOpaque).setBackgroundResource(0)
        } else {
            lifecycleScope.launch {
                // This is the same blocking Glide load as on the other screens, run on IO; on
                // failure drawable is null and the image is cleared.
                val drawable = withContext(Dispatchers.IO) {
                    var drawable: Drawable? = null
                    try {
                        val requestBuilder: RequestBuilder<Drawable> =
                            Glide.with(this@MainActivity).load(R.drawable.bg_gif)
                        val futureTarget =
                            requestBuilder.submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        drawable = futureTarget.get()
                    } catch (e: Exception) {}

                    drawable
                }

                findViewById<ImageView>(R.id.gif).setImageDrawable(drawable)
            }
        }
    }

    fun onGemsToUsdClick(view: View) {
        // Comparing the literal with itself is always true, so SelectFlagActivity is never chosen
        // and the calculator opens directly.
        startActivity(Intent(this, if("bluef" == "bluef") {
            GemsToUsdCalculatorActivity::class.java
        } else {
            SelectFlagActivity::class.java
        }).putExtra("direction", 1))
    }

    fun onUsdToGemsClick(view: View) {
        // This opens the same target as onGemsToUsdClick; only the direction value 2 differs.
        startActivity(Intent(this, if("bluef" == "bluef") {
            GemsToUsdCalculatorActivity::class.java
        } else {
            SelectFlagActivity::class.java
        }).putExtra("direction", 2))
    }

    fun onGuideClick(view: View) {
        startActivity(Intent(this, GuideActivity::class.java))
    }

    override fun onBackEvent(adTag: String) {}

    /**
     * One native placement is keyed NAS_MAIN, and the interstitial below reuses the IA_BACK_MAIN
     * tag passed to BaseActivity.
     */
    override fun getNativeAds() = listOf(AdPlacement("NAS_MAIN"))

    override fun getInterstitialAds() = listOf(InterstitialPlacement(
        adKey = "IA_BACK_MAIN",
        adType = "IA_BACK_MAIN",
        callback = this)
    )
}
