/*
 * Paints the view's background from an AdContainerLook as a new GradientDrawable, then calls
 * onDone once it is assigned.
 */
package app.ads2

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.View
import app.ads.model.AdContainerLook

internal class AdContainerBackground(
    private val view: View,
    private val onDone: () -> Unit,
) : (AdContainerLook) -> Unit {

    override fun invoke(look: AdContainerLook) {
        val gd = GradientDrawable()

        look.bgColor?.let {
            gd.setColor(ColorStateList.valueOf(it))
        }
        look.borderColor?.let {
            // A border color set without a stroke width draws a 2 px stroke.
            gd.setStroke(
                look.borderStrokeWidth ?: 2,
                it
            )
        }
        view.background = gd

        onDone()
    }

}
