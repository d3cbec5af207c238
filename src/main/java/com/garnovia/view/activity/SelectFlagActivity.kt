/*
 * Lets the user pick one of six flags and passes the choice on to the pack screen. onCreate loads
 * the gif background, copies direction and amount from the intent, and collects the six radio
 * buttons in a fixed order. It then wires each flag image and radio button to a listener that
 * receives this activity. onContinueClick forwards flagId, together with the unchanged direction
 * and amount, to SelectPackActivity and finishes this screen. A banner placement and a back
 * interstitial placement are declared.
 */
package com.garnovia.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.lifecycle.lifecycleScope
import app.ads.placement.BannerPlacement
import app.ads.placement.InterstitialPlacement
import app.ads.model.AdDesignOption
import base.BaseActivity
import app.pricing.FlagImageClickListener
import app.pricing.RadioCheckListener
import listeners.NavigationClickListener
import com.bumptech.glide.Glide
import com.cyteto.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SelectFlagActivity : BaseActivity(R.layout.activity_select_flag, "IA_BACK_SELECT_FLAG") {

    var direction = DEFAULT_VALUE
    var amount = DEFAULT_VALUE
    /**
     * lateinit: reading it before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var continueButton: FloatingActionButton

    /**
     * Filled in onCreate in the order of radioIds, so index 0 is rb_brazil and index 5 is rb_usa.
     */
    val radioButtons = mutableListOf<RadioButton>()

    /**
     * Forwarded as-is by onContinueClick, so it is sent empty if nothing has set it.
     */
    var flagId: String = ""

    /**
     *
     * Shows the next activity -> SelectPackActivity
     * @param view -> the view from the button.
     *
     */
    fun onContinueClick(view: View) {
        val intent = Intent(this, SelectPackActivity::class.java)
        intent.putExtra("flag_id", flagId)
        intent.putExtra("direction", direction)
        intent.putExtra("amount", amount)
        startActivity(intent)
        // Finishing right after the start removes this screen from the back stack, so backing out
        // of the pack screen does not return here.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<ImageButton>(R.id.btnBack).setOnClickListener(NavigationClickListener(this))
        // Builds other than "fg" show the animated gif background
        if ("bluef" != "fg"){
            lifecycleScope.launch {
                val gifDrawable = withContext(Dispatchers.IO) {
                    try {
                        Glide.with(this@SelectFlagActivity)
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

        direction = intent.getIntExtra("direction", DEFAULT_VALUE)
        amount = intent.getIntExtra("amount", DEFAULT_VALUE)

        continueButton = findViewById(R.id.btnContinue)


        val radioIds = listOf(
            R.id.rb_brazil, R.id.rb_india, R.id.rb_indonesia,
            R.id.rb_mexico, R.id.rb_thailand, R.id.rb_usa
        )

        radioIds.forEach { id ->
            radioButtons.add(findViewById(id))

        }

        val flags = listOf(
            R.id.img_brazil, R.id.img_india, R.id.img_indonesia,
            R.id.img_mexico, R.id.img_thailand, R.id.img_usa
        )

        // flags is in the same order as radioIds, so the image listener gets the index its radio
        // button has in radioButtons, e.g. img_mexico gets 3, the index of rb_mexico.
        for (i in radioButtons.indices) {
            findViewById<ImageView>(flags[i]).setOnClickListener(FlagImageClickListener(this, i))
        }


        //setting up the listeners for the radio button.
        for (radioButton in radioButtons) {
            radioButton.setOnCheckedChangeListener(
                RadioCheckListener(
                    this,
                    radioButton
                )
            )
        }
    }


    companion object {
        private const val DEFAULT_VALUE = 0
    }

    /**
     * Empty body: this screen takes no action on the back event.
     */
    override fun onBackEvent(adTag: String) {}

    override fun getBannerAds(): List<BannerPlacement> {
        return listOf(
            BannerPlacement(
                "BA_SELECT_FLAG",
                AdDesignOption(true)
            )
        )
    }

    /**
     * The event id matches the one passed to the BaseActivity constructor.
     */
    override fun getInterstitialAds(): List<InterstitialPlacement> {
        // Passes this activity as the callback for the interstitial.
        return listOf(
            InterstitialPlacement(
                "IA_BACK_SELECT_FLAG",
                "IA_BACK_SELECT_FLAG",
                callback = this
            )
        )
    }

}
