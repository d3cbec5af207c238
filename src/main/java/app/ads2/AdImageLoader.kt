package app.ads2

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.cyteto.R

object AdImageLoader {

    /**
     * Loads the source into the view with the default ad drawable as placeholder and error image;
     * Glide picks the scale transform from the view's scale type.
     */
    fun loadImage(
        imageView: ImageView,
        source: String,
    ) {
        Glide.with(imageView.context)
            .load(source)
            .placeholder(R.drawable.ic_default_ad)
            .error(R.drawable.ic_default_ad)
            .into(imageView)
    }
}
