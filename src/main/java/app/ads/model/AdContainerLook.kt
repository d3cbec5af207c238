/*
 * Optional container colors and border width; background defaults to light grey.
 */
package app.ads.model

import android.graphics.Color

data class AdContainerLook(
    val bgColor: Int? = Color.parseColor("#d5d5d5"),
    val borderColor: Int? = null,
    val borderStrokeWidth: Int? = null,
    val progressColor: Int? = null,
)
