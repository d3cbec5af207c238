/*
 * Shows a price result screen. It loads a gif background off the main thread, reads the direction,
 * amount, pack and flag extras from the launching intent, sets the title by direction, and then
 * launches the matching price update. All four fields are filled in onCreate before either update
 * is launched. The new-conversion button hands off to the inherited rating prompt, and one native
 * ad placement is declared.
 */
package com.garnovia.view.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.ads.placement.AdPlacement
import app.pricing.updateInversePrice
import app.pricing.updateNormalPrice
import app.pricing.RatingResultActivity
import listeners.NavigationClickListener
import com.bumptech.glide.Glide
import com.cyteto.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ResultActivity : RatingResultActivity(R.layout.activity_gems_price_result) {

    var direction = DEFAULT_VALUE
    var amount = DEFAULT_VALUE
    var packNumber = DEFAULT_VALUE
    var flagId = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<ImageButton>(R.id.btnBack).setOnClickListener(NavigationClickListener(this))

        // Builds other than "fg" show the animated gif background
        if ("bluef" != "fg"){
            lifecycleScope.launch {
                // Glide's submit().get() blocks, so it runs on the IO dispatcher. Any exception
                // yields null, and setImageDrawable(null) back on the main thread leaves the view
                // without an image.
                val gifDrawable = withContext(Dispatchers.IO) {
                    try {
                        Glide.with(this@ResultActivity)
                            .load(R.drawable.bg_gif)
                            .submit()
                            .get()
                    } catch (e: Exception) {
                        null
                    }
                }
                findViewById<ImageView>(R.id.gif).setImageDrawable(gifDrawable)
            }
        }else{
            findViewById<LinearLayout>(R.id.lytOpaque).setBackgroundResource(0)
        }

        // A missing extra gives 0, so any direction other than 1 takes the inverse branches below.
        direction = intent.getIntExtra("direction",DEFAULT_VALUE)
        amount = intent.getIntExtra("amount", DEFAULT_VALUE)
        val packIdStr = intent.getStringExtra("pack_id")?:""

        flagId = (intent.getStringExtra("flag_id")?:"")
        // Keeps the text after the first underscore and parses it, e.g. "pack_3" gives 3. With no
        // underscore, indexOf is -1 and the whole string is parsed, and a non-numeric remainder
        // throws NumberFormatException.
        packNumber = if(packIdStr.isNotEmpty()) packIdStr.substring(packIdStr.indexOf("_")+1).toInt() else DEFAULT_VALUE
        flagId = if (flagId.isNotEmpty()) flagId.substring(flagId.indexOf("_")+1) else ""


        if(direction == 1){
            findViewById<TextView>(R.id.lblTitle).setText(R.string.lbl_cost_is)
        }else{
            findViewById<TextView>(R.id.lblTitle).setText(R.string.lbl_gems)
        }

        if(direction == 1){
            lifecycleScope.launch { updateNormalPrice() }
        }else{
            lifecycleScope.launch { updateInversePrice() }
        }

    }

    /**
     *
     * @param view -> the view from the button.
     *
     */
    fun onNewConversionClick(view : View){
        showRatingPrompt()
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    override fun getNativeAds(): List<AdPlacement> {
        return listOf(AdPlacement(
            "NAS_GEMS_PRICE_RESULT"
        ))
    }

}
