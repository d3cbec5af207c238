/*
 * Shows six gem packs with prices converted into the currency carried by the launching intent, and
 * passes the choice on to a follow-up screen. onCreate reads the intent extras, fills the price
 * labels through updatePrice, wires the click and radio listeners, and starts a coroutine that
 * loads seven images on the IO dispatcher and shows them once all have loaded. onContinueClick
 * forwards the same four extras and closes this screen. The companion's extra keys are used for
 * both reading and writing, so the values reach the next screen under the same names.
 */
package com.garnovia.view.activity

import app.ads.model.AdDesignOption
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.ads.placement.BannerPlacement
import app.ads.placement.InterstitialPlacement
import base.BaseActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.cyteto.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.pricing.ClickListener
import app.pricing.RadioCheckListener
import app.converter.PriceCalculator

/**
 * AD_BACK_TAG goes to the base class here and also names both tags of the interstitial placement
 * below.
 */
class SelectPackActivity : BaseActivity(R.layout.activity_select_pack, AD_BACK_TAG) {
    var direction: Int = 0
    var flagId: String? = null
    var packId: String? = null
    var amount: Int = 0
    val radioButtons = mutableListOf<RadioButton>()

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)

        findViewById<ImageButton>(R.id.btnBack).setOnClickListener(ClickListener(this, 0))

        // The coroutine suspends at its first withContext, so onCreate goes on to wire the
        // listeners before any image arrives. The seven loads run one after another, and nothing
        // is shown until the last one finishes.
        lifecycleScope.launch {
            val gif = withContext(Dispatchers.IO) {
                loadDrawable(this@SelectPackActivity, R.drawable.bg_gif)
            }
            val img30 = withContext(Dispatchers.IO) {
                loadDrawable(this@SelectPackActivity, R.drawable.price30gems)
            }
            val img80 = withContext(Dispatchers.IO) {
                loadDrawable(this@SelectPackActivity, R.drawable.price80gems)
            }
            val img170 = withContext(Dispatchers.IO) {
                loadDrawable(this@SelectPackActivity, R.drawable.price170gems)
            }
            val img360 = withContext(Dispatchers.IO) {
                loadDrawable(this@SelectPackActivity, R.drawable.price360gems)
            }
            val img950 = withContext(Dispatchers.IO) {
                loadDrawable(this@SelectPackActivity, R.drawable.price950gems)
            }
            val img2000 = withContext(Dispatchers.IO) {
                loadDrawable(this@SelectPackActivity, R.drawable.price2000gems)
            }

            // A load that failed gives null, which leaves that ImageView without an image.
            findViewById<ImageView>(R.id.gif).setImageDrawable(gif)
            findViewById<ImageView>(R.id.img30).setImageDrawable(img30)
            findViewById<ImageView>(R.id.img80).setImageDrawable(img80)
            findViewById<ImageView>(R.id.img170).setImageDrawable(img170)
            findViewById<ImageView>(R.id.img360).setImageDrawable(img360)
            findViewById<ImageView>(R.id.img950).setImageDrawable(img950)
            findViewById<ImageView>(R.id.img2000).setImageDrawable(img2000)
        }

        // A missing extra falls back to DEFAULT_DIRECTION or to an amount of 0, while flagId stays
        // null.
        direction = intent.getIntExtra(EXTRA_DIRECTION, DEFAULT_DIRECTION)
        flagId = intent.getStringExtra(EXTRA_FLAG_ID)
        amount = intent.getIntExtra(EXTRA_AMOUNT, 0)

        // updatePrice dereferences flagId with !!, so the labels are filled only when a flag id
        // came with the intent. Otherwise they keep their layout text.
        if (flagId != null) {
            updatePrice(1, findViewById(R.id.lbl1))
            updatePrice(2, findViewById(R.id.lbl2))
            updatePrice(3, findViewById(R.id.lbl3))
            updatePrice(4, findViewById(R.id.lbl4))
            updatePrice(5, findViewById(R.id.lbl5))
            updatePrice(6, findViewById(R.id.lbl6))
        }

        // The listeners get codes 1 to 6 for the pack rows, 7 to 12 for the pack images and 0 for
        // the back button.
        findViewById<LinearLayout>(R.id.lyt1).setOnClickListener(ClickListener(this, 1))
        findViewById<LinearLayout>(R.id.lyt2).setOnClickListener(ClickListener(this, 2))
        findViewById<LinearLayout>(R.id.lyt3).setOnClickListener(ClickListener(this, 3))
        findViewById<LinearLayout>(R.id.lyt4).setOnClickListener(ClickListener(this, 4))
        findViewById<LinearLayout>(R.id.lyt5).setOnClickListener(ClickListener(this, 5))
        findViewById<LinearLayout>(R.id.lyt6).setOnClickListener(ClickListener(this, 6))

        // The buttons are added in pack order from 30 to 2000 gems, which matches slots 1 to 6.
        radioButtons.apply {
            add(findViewById(R.id.rb_30))
            add(findViewById(R.id.rb_80))
            add(findViewById(R.id.rb_170))
            add(findViewById(R.id.rb_360))
            add(findViewById(R.id.rb_950))
            add(findViewById(R.id.rb_2000))
        }

        findViewById<ImageView>(R.id.img30).setOnClickListener(ClickListener(this, 7))
        findViewById<ImageView>(R.id.img80).setOnClickListener(ClickListener(this, 8))
        findViewById<ImageView>(R.id.img170).setOnClickListener(ClickListener(this, 9))
        findViewById<ImageView>(R.id.img360).setOnClickListener(ClickListener(this, 10))
        findViewById<ImageView>(R.id.img950).setOnClickListener(ClickListener(this, 11))
        findViewById<ImageView>(R.id.img2000).setOnClickListener(ClickListener(this, 12))

        radioButtons.forEach { radioBtn ->
            radioBtn.setOnCheckedChangeListener(RadioCheckListener(this, radioBtn))
        }
    }

    /**
     * get() blocks until Glide finishes, so this must run off the main thread, as the IO
     * dispatcher ensures above. Any exception yields null instead of propagating.
     */
    private fun loadDrawable(context: Context, imageId: Int): Drawable? {
        return try {
            Glide.with(context)
                .load(imageId)
                .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .get()
        } catch (e: Exception) {
            null
        }
    }

    @SuppressLint("SetTextI18n")
    fun updatePrice(slot: Int, priceLabel: TextView) {
        // Takes the text after the first underscore, so "ab_EUR" gives "EUR". Without an
        // underscore, indexOf returns -1 and the whole id is used.
        val currency = flagId!!.substring(flagId!!.indexOf("_") + 1)
        // The slot maps to a pack key and the key maps to a base price. For example, slot 3 gives
        // 520 and then 5.49, and any slot outside 1 to 5 falls through to 5600 and 54.99.
        val packKey = when (slot) {
            1 -> 100
            2 -> 310
            3 -> 520
            4 -> 1060
            5 -> 2180
            else -> 5600
        }
        val price = PriceCalculator.convert(
            currency,
            when (packKey) {
                100 -> 1.09f
                310 -> 3.49f
                520 -> 5.49f
                1060 -> 10.99f
                2180 -> 21.99f
                else -> 54.99f
            }
        )
        val symbol = PriceCalculator.symbol(currency)
        // The converted value is rounded to two decimals and followed by a space and the symbol,
        // so 5.49 with "€" shows as "5.49 €". format uses the default locale, so the decimal
        // separator may be a comma.
        priceLabel.text = "${"%.2f".format(price)} $symbol"
    }

    override fun getBannerAds() = listOf(
        BannerPlacement(
            SELECT_PACK_BA_TAG,
            AdDesignOption(true)
        )
    )

    /**
     * The placement passes this activity as its callback.
     */
    override fun getInterstitialAds() = listOf(
        InterstitialPlacement(
            AD_BACK_TAG,
            AD_BACK_TAG,
            callback = this
        )
    )

    // Nothing to do on this screen.
    override fun onBackEvent(adTag: String) {

    }

    fun onContinueClick(view: View) {
        val intent =
            Intent(
                this,
                // The build flavour decides which screen follows.
                if (BUILD_FLAVOR == "bluef") {
                    ResultActivity::class.java
                } else {
                    GemsToUsdCalculatorActivity::class.java
                }
            )
        // The extras are written under the same keys that onCreate reads.
        intent.putExtra(EXTRA_PACK_ID, packId)
        intent.putExtra(EXTRA_FLAG_ID, flagId)
        intent.putExtra(EXTRA_DIRECTION, direction)
        intent.putExtra(EXTRA_AMOUNT, amount)

        // finish() removes this screen, so Back from the next screen does not return here.
        startActivity(intent)
        finish()
    }

    companion object {
        /**
         * DEFAULT_DIRECTION is public, unlike the other constants, so code outside this class can
         * use the same fallback.
         */
        const val DEFAULT_DIRECTION = 0
        private const val AD_BACK_TAG = "IA_BACK_SELECT_PACK"
        private const val SELECT_PACK_BA_TAG = "BA_SELECT_PACK"
        private const val EXTRA_PACK_ID = "pack_id"
        private const val EXTRA_FLAG_ID = "flag_id"
        private const val EXTRA_DIRECTION = "direction"
        private const val EXTRA_AMOUNT = "amount"
        private const val BUILD_FLAVOR = "bluef"
    }
}
