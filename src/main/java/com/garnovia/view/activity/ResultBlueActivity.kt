/*
 * Shows the recommendation result. It loads the gif background off the main thread, reads the
 * amount, flag, pack and direction extras, and picks the forward or inverse recommendation text by
 * direction. A block posted to the result label then fills in the amount and launches the matching
 * price update. The fields and resultText are all set before that posted block runs. One banner
 * placement is declared.
 */
package com.garnovia.view.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.ads.placement.BannerPlacement
import app.ads.model.AdDesignOption
import app.pricing.updateBluePrice
import app.pricing.updateBluePriceInverse
import app.pricing.RatingResultActivity
import app.rating.PreferenceStore
import com.bumptech.glide.Glide
import com.cyteto.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ResultBlueActivity : RatingResultActivity(R.layout.activity_result_blue) {

    var amount : Int = DEFAULT_VALUE
    var flagId : String = ""
    var packNumber : Int = DEFAULT_VALUE
    var direction : Int = DEFAULT_VALUE
    var resultText : String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The instance is not kept; only its construction runs here.
        PreferenceStore(this, "PFPreferencesSystem")

        lifecycleScope.launch {
            // The blocking Glide fetch runs on IO, and a failure leaves the gif view with a null
            // drawable.
            val gifDrawable = withContext(Dispatchers.IO) {
                try {
                    Glide.with(this@ResultBlueActivity)
                        .load(R.drawable.bg_gif)
                        .submit()
                        .get()
                } catch (e: Exception) {
                    null
                }
            }

            findViewById<ImageView>(R.id.gif).setImageDrawable(gifDrawable)
        }

        // getting the intents
        amount = intent.getIntExtra("amount", DEFAULT_VALUE)
        flagId = intent.getStringExtra("flag_id")?: ""
        val packIdStr = intent.getStringExtra("pack_id")?: ""

        direction = intent.getIntExtra("direction", DEFAULT_VALUE)
        // Parses the digits after the first underscore of pack_id, e.g. "p_12" gives 12; an empty
        // extra gives 0.
        packNumber = if(packIdStr.isNotEmpty()) packIdStr.substring(packIdStr.indexOf("_")+1).toInt() else DEFAULT_VALUE

        flagId = if (flagId.isNotEmpty()) flagId.substring(flagId.indexOf("_")+1) else ""

        resultText = if (direction == 1) getString(R.string.lbl_recomendacion_inversion_desc) else getString(R.string.lbl_recomendacion_inversion_inverso_desc)
        // post queues this block on the UI thread, so it runs after onCreate returns, with the
        // fields above already set.
        findViewById<TextView>(R.id.lblResult).post {
            // Direction 1 fills the amount into "%A%" before the forward update; any other
            // direction runs the inverse update with the text unchanged.
            if (direction == 1) {
                // For example, an amount of 250 turns each "%A%" into "250".
                resultText = resultText.replace("%A%", amount.toString())
                lifecycleScope.launch { updateBluePrice() }
            } else {
                lifecycleScope.launch { updateBluePriceInverse() }
            }
        }
    }


    fun onFinishClick(view : View){ showRatingPrompt() }

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    override fun getBannerAds(): List<BannerPlacement> {
        return listOf(
            BannerPlacement("BA_RESULT_X",AdDesignOption(true))
        )
    }

}
