/*
 * Shows the splash layout, fills in its animated image in the background, then starts ads and
 * leaves the screen based on their outcome. In onCreate, a lifecycleScope coroutine hands decoding
 * to SplashImageLoader on the IO dispatcher and sets the result back on the main thread. Meanwhile
 * startAds runs with fixed credentials, the container look and an AdsLoader. onAdsLoaded opens
 * IntroductionActivity and onAdsFailed shows an error toast; both then finish the splash.
 */
package com.garnovia.view.activity

import app.ads.model.AdContainerLook
import app.ads.model.AppCredential
import ads.AdsActivity
import ads.AdsLoader
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.cyteto.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

class SplashActivity : AdsActivity() {

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_splash)

        // Layouts without the gif view skip the image load entirely.
        if(findViewById<ImageView>(R.id.gif) != null)
            lifecycleScope.launch {
                val drawable =
                    withContext(Dispatchers.IO) {
                        // Runs on IO because the loader blocks until Glide finishes decoding; it
                        // returns null on any failure.
                        SplashImageLoader(this@SplashActivity).load()
                }
                val image = findViewById<ImageView>(R.id.gif)

                // Back on the main thread here, so touching the view is allowed; a null drawable
                // from a failed load clears the image.
                image.setImageDrawable(drawable)
            }

        if("bluef" == "fg"){
            val lblSplashTitle = findViewById<TextView>(R.id.lblSplashTitle)
            if(lblSplashTitle != null){
                val text = lblSplashTitle.text.toString()

                val currencyDollar = getString(R.string.lbl_currency_name).lowercase(Locale.getDefault())
                val textToCompare = text.lowercase(Locale.getDefault())
                val indexOf = textToCompare.indexOf(currencyDollar)
                val lastIndexOf = currencyDollar.length + indexOf

                if(indexOf > -1){
                    try{
                        val spannableString = SpannableString(text)

                        val color = ContextCompat.getColor(this, R.color.colorAccent)
                        spannableString.setSpan(ForegroundColorSpan(color),
                            indexOf,
                            lastIndexOf,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                        lblSplashTitle.setText(spannableString, TextView.BufferType.SPANNABLE);
                    }catch (e: Exception){ }
                }
            }

        }

        val adCredentials = AppCredential(
            appCode = "YOUR_AD_CONTAINER_ID",
            apiKey = "YOUR_PROJECT_KEY",
        )
        startAds(adCredentials, containerLook(), AdsLoader(this));
    }

    override fun onAdsLoaded() {
        startActivity(Intent(this, IntroductionActivity::class.java))
        // Finishing removes the splash from the back stack, so pressing Back from the introduction
        // does not return here.
        finish()
    }

    override fun onAdsFailed() {
        Toast.makeText(this, R.string.sww, Toast.LENGTH_SHORT).show()
        finish()
    }

    fun containerLook(): AdContainerLook {
        // The hex literal has no alpha part, so the container background is fully opaque.
        return AdContainerLook(bgColor = Color.parseColor("#004E64"))
    }
}
