/*
 * Shows a welcome screen that loads the same animated background as the other screens and offers
 * two ways on: the privacy-policy button and onGoMainClick, which opens MainActivity. Unlike the
 * guide and main screens, it extends AppCompatActivity directly and sets its own layout, so it
 * declares no ad placements.
 */
package com.garnovia.view.activity

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import listeners.NavigationClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.target.Target
import com.cyteto.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.lifecycleScope

class IntroductionActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before every findViewById below, or those lookups find no views.
        setContentView(R.layout.activity_introduction)

        // The "fg" flavor shows a plain background instead of the animated one
        if("bluef" == "fg") {
            findViewById<LinearLayout>(R.id.lytOpaque).setBackgroundResource(0)
        } else {
            lifecycleScope.launch {
                // The Glide get blocks, so it stays off the main thread; a failed load yields null
                // and the ImageView stays empty.
                val drawable = withContext(Dispatchers.IO) {
                    var drawable: Drawable? = null
                    try {
                        val requestBuilder: RequestBuilder<Drawable> =
                            Glide.with(this@IntroductionActivity).load(R.drawable.bg_gif)
                        val futureTarget =
                            requestBuilder.submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        drawable = futureTarget.get()
                    } catch (e: Exception) {}

                    drawable
                }

                findViewById<ImageView>(R.id.gif).setImageDrawable(drawable)
            }
        }

        findViewById<Button>(R.id.btnPrivacyPolicy).setOnClickListener(NavigationClickListener(this))
    }

    /**
     * This starts MainActivity on top of this screen without finishing it, so pressing back
     * returns here.
     */
    fun onGoMainClick(view: View) {
        startActivity(Intent(this, MainActivity::class.java))
    }
}
