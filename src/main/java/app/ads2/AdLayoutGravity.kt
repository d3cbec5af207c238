/*
 * Sets the container's vertical gravity from the design option's top and bottom flags, then makes
 * the container visible.
 */
package app.ads2

import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import app.ads.model.AdDesignOption

internal class AdLayoutGravity(
    private val lookConfig: AdDesignOption,
    private val container: RelativeLayout,
) : () -> Unit {

    override fun invoke() {
        // Both flags give vertical centering; with neither flag, gravity stays as it was but the
        // container is still shown.
        if (lookConfig.isOnTop && lookConfig.isOnBottom) {
            container.gravity = Gravity.CENTER_VERTICAL
        } else if (lookConfig.isOnTop) {
            container.gravity = Gravity.TOP
        } else if (lookConfig.isOnBottom) {
            container.gravity = Gravity.BOTTOM
        }

        container.visibility = View.VISIBLE
    }


}
