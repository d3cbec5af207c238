/*
 * Shows a four-slide onboarding guide in a swipeable pager with tab indicators, over a background
 * image decoded off the main thread. onCreate wires the back button, starts the background load in
 * lifecycleScope, then builds the slide fragments, hands them to the adapter and links the tabs to
 * the pager. The ad methods return the banner and interstitial placements used by BaseActivity,
 * and the interstitial key matches the tag passed to the constructor.
 */
package com.garnovia.view.activity

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import app.ads.model.AdDesignOption
import listeners.NavigationClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.target.Target
import com.cyteto.R
import com.google.android.material.tabs.TabLayout
import guide.GuidePagerAdapter
import guide.GuidePageTransformer
import slides.GuideSlideFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ads.placement.BannerPlacement
import app.ads.placement.InterstitialPlacement
import base.BaseActivity

class GuideActivity : BaseActivity(R.layout.activity_guide, "IA_GUIDE") {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<ImageButton>(R.id.btnBack).setOnClickListener(NavigationClickListener(this))

        // The "fg" flavor shows a plain background instead of the animated one
        if("bluef" == "fg") {
            findViewById<LinearLayout>(R.id.lytOpaque).setBackgroundResource(0)
        } else {
            lifecycleScope.launch {
                // futureTarget.get() blocks until Glide has decoded the resource, so the whole
                // load runs on the IO dispatcher, because Glide rejects a blocking get on the main
                // thread.
                val drawable = withContext(Dispatchers.IO) {
                    var drawable: Drawable? = null
                    try {
                        val requestBuilder: RequestBuilder<Drawable> =
                            Glide.with(this@GuideActivity).load(R.drawable.bg_gif)
                        val futureTarget =
                            requestBuilder.submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        // If the load throws, the catch below swallows it and drawable stays null.
                        drawable = futureTarget.get()
                    } catch (e: Exception) {}

                    drawable
                }

                // This runs back on the main thread, and a null drawable leaves the ImageView
                // empty; lifecycleScope cancels the whole block if the activity is destroyed
                // first.
                findViewById<ImageView>(R.id.gif).setImageDrawable(drawable)
            }
        }

        // Each slide pairs a title string with its description string, and the array order is the
        // page order, so another slide needs only another entry here.
        val fragments = arrayOf<Fragment>(
            GuideSlideFactory.create(
                titleRId = R.string.lbl_gt_1,
                textRId = R.string.lbl_gd_1
            ),
            GuideSlideFactory.create(
                titleRId = R.string.lbl_gt_2,
                textRId = R.string.lbl_gd_2
            ),
            GuideSlideFactory.create(
                titleRId = R.string.lbl_gt_3,
                textRId = R.string.lbl_gd_3
            ),
            GuideSlideFactory.create(
                titleRId = R.string.lbl_gt_4,
                textRId = R.string.lbl_gd_4
            ),
        )

        val adapter = GuidePagerAdapter(supportFragmentManager, fragments)

        // The true flag makes the pager draw its pages in reverse order, while
        // GuidePageTransformer animates each swipe.
        findViewById<ViewPager>(R.id.viewPager).setPageTransformer(true, GuidePageTransformer())
        findViewById<ViewPager>(R.id.viewPager).adapter = adapter
        // This runs after the adapter is attached, so the tabs are built from the adapter's four
        // pages, one tab per slide.
        findViewById<TabLayout>(R.id.tabs).setupWithViewPager(findViewById(R.id.viewPager))
    }

    override fun onBackEvent(adTag: String) {}

    override fun getBannerAds() = listOf(BannerPlacement(
        adKey = "BA_GUIDE",
        adDesignOption = AdDesignOption(true)
    ))

    override fun getInterstitialAds() = listOf(InterstitialPlacement(
        adKey = "IA_GUIDE",
        adType = "IA_GUIDE",
        callback = this)
    )
}
