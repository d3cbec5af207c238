package guide

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/** Fades a page in as it comes to the centre and out as it leaves. */
class GuidePageTransformer : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        // position 0 is opaque, 0.5 half faded, ±1 or beyond invisible.
        page.alpha = if (abs(position) >= 1f) 0f else 1f - abs(position)
    }
}
