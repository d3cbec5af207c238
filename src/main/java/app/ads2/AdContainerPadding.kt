/*
 * Converts the padding from dp to screen pixels, sets it on all four sides of the container, then
 * makes the container visible.
 */
package app.ads2

import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout

internal class AdContainerPadding(
    private val container: RelativeLayout,
) : () -> Unit {

    override fun invoke() {
        val padding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 0f,
            container.context.resources.displayMetrics
        ).toInt()

        container.setPadding(padding, padding, padding, padding)
        container.visibility = View.VISIBLE
    }

}
