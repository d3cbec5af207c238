/*
 * Decodes the splash GIF drawable synchronously at its original size through Glide, for callers
 * running off the main thread.
 */
package com.garnovia.view.activity

import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.cyteto.R

class SplashImageLoader
constructor(private val context: SplashActivity) {

    // Blocks until decoding ends; any exception yields null instead of propagating.
    fun load(): Drawable? = try {
        Glide.with(context).load(R.drawable.bg_gif).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            .get()
    } catch (e: Exception){
        null
    }
}
