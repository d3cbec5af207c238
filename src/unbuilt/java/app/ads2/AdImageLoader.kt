package app.ads2

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import c3.e_2
import c3.j_2
import com.bumptech.glide.Glide
import com.bumptech.glide.h_2
import com.cyteto.R
import p2.k_2
import y2.a_2

object AdImageLoader {

    fun loadImage(
        imageView: ImageView,
        source: String,
    ) {
        val manager = Glide.with(imageView.context)
        // Drawable request for the source, with the default ad drawable set through f.
        val request: h_2<Drawable> = h_2(manager.a_6, manager, Drawable::class.java, manager.b)
            .y(source)
            .f(R.drawable.ic_default_ad)

        j_2.a()

        // Choose the scale-only transform matching the view's scale type
        val requestOptions =
            if (!a_2.g(request.a_6, 2048) &&
                request.n && imageView.scaleType != null
            ) {
                when (imageView.scaleType) {
                    // CENTER_CROP gets its own transform; the other listed scale types below also
                    // set y on the clone.
                    ImageView.ScaleType.CENTER_CROP ->
                        request.clone()
                            .h(k_2.c, p2.h_2())
                    ImageView.ScaleType.CENTER_INSIDE ->
                        request.clone()
                            .h(k_2.b, p2.i_2())
                            .apply { y = true }
                    ImageView.ScaleType.FIT_CENTER,
                    ImageView.ScaleType.FIT_START,
                    ImageView.ScaleType.FIT_END ->
                        request.clone()
                            .h(k_2.a, p2.p_2())
                            .apply { y = true }
                    ImageView.ScaleType.FIT_XY ->
                        request.clone()
                            .h(k_2.b, p2.i_2())
                            .apply { y = true }
                    else -> request
                }
            } else {
                request
            }

        // The view target depends on the class the request transcodes to
        val transcodeClass = request.C
        // Bitmap requests get one target kind and Drawable ones another; any other transcode class
        // is rejected before loading starts.
        val target = if (Bitmap::class.java == transcodeClass) {
            z2.b_2(imageView)
        } else {
            if (!Drawable::class.java.isAssignableFrom(transcodeClass)) {
                throw IllegalArgumentException(
                    "Unhandled class: $transcodeClass, try .as*(Class).transcode(ResourceTranscoder)"
                )
            }
            z2.d_2(imageView)
        }
        // The chosen options are passed separately, so the cloned requests above never change the
        // request itself.
        request.x(target, null, requestOptions, e_2.a)
    }
}
