/*
 * Reads a whole-number amount typed by the user and passes it to the next screen, along with the
 * pack, flag and direction values this screen received in its own Intent. onCreate copies those
 * extras into fields, chooses the title and field hint from them, and loads an animated background
 * off the main thread. onCalculeClick later forwards the same fields and closes this screen. Views
 * are found through a per-instance map, so the layout is searched for each id only on the first
 * lookup.
 */
package com.garnovia.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import listeners.NavigationClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.cyteto.R
import app.converter.PriceCalculator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ads.placement.AdPlacement
import app.ads.placement.InterstitialPlacement
import base.BaseActivity
import java.util.LinkedHashMap

class GemsToUsdCalculatorActivity : BaseActivity(R.layout.activity_gems_to_usd_calculator, "IA_BACK_GEMS_TO_USD_CALCULATOR") {
    /**
     * Set from the launching Intent in onCreate and forwarded unchanged by onCalculeClick; it is
     * null when the extra is absent.
     */
    var packId: String? = null
    /**
     * onCreate takes the text after the first underscore as a currency code, or the whole string
     * when there is no underscore.
     */
    var flagId: String? = null
    /**
     * A value of 1 selects the gem-account title; any other value, including UNSET_DIRECTION when
     * the extra is missing, selects the amount title and the currency hint.
     */
    var direction = UNSET_DIRECTION

    /**
     * Blank or whitespace-only input does nothing; text that is not a valid Int, such as "12a" or
     * "3000000000", shows a toast and keeps the user on this screen.
     */
    fun onCalculeClick(view: View) {
        val gemsText = (findViewByIdCached(R.id.fieldGems) as EditText).text.toString().trim()
        if (gemsText.isNotEmpty()) {
            var valueGem: Int? = null
            try {
                valueGem = gemsText.toInt()
            } catch (e: Exception) {
            }
            if (valueGem == null) {
                Toast.makeText(this, getString(R.string.msg_invalid_value), Toast.LENGTH_SHORT)
                    .show()
                return
            }
            val intent = Intent(this, if ("bluef" == "bluef") SelectFlagActivity::class.java else ResultActivity::class.java)
            intent.putExtra("amount", valueGem)
            intent.putExtra("pack_id", packId)
            intent.putExtra("flag_id", flagId)
            intent.putExtra("direction", direction)
            startActivity(intent)
            // Finishing removes this screen from the back stack, so going back from the next
            // screen skips it.
            finish()
        }
    }

    override fun onBackEvent(adTag: String) {
    }

    override fun getNativeAds(): List<AdPlacement> {
        return listOf(
            AdPlacement("NAS_GEMS_TO_USD_CALCULATOR")
        )
    }
    /**
     * Reuses the tag passed to the BaseActivity constructor for both name arguments, with this
     * activity as the callback.
     */
    override fun getInterstitialAds(): List<InterstitialPlacement> {
        return listOf(
            InterstitialPlacement("IA_BACK_GEMS_TO_USD_CALCULATOR", "IA_BACK_GEMS_TO_USD_CALCULATOR", callback = this)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (findViewByIdCached(R.id.btnBack) as ImageButton).setOnClickListener(NavigationClickListener(this))
        lifecycleScope.launch {
            // Glide's blocking get() runs on the IO dispatcher. Any failure yields null, which
            // clears the image view rather than throwing, and lifecycleScope cancels the work if
            // the activity is destroyed.
            val drawable = withContext(Dispatchers.IO) {
                try {
                    Glide.with(this@GemsToUsdCalculatorActivity).load(R.drawable.bg_gif)
                        .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get()
                } catch (e: Exception) {
                    null
                }
            }
            (findViewByIdCached(R.id.gif) as ImageView).setImageDrawable(drawable)
        }
        // These fields are assigned synchronously inside onCreate, so they are set before any
        // click can reach onCalculeClick.
        direction = intent.getIntExtra("direction", UNSET_DIRECTION)
        packId = intent.getStringExtra("pack_id")
        flagId = intent.getStringExtra("flag_id")
        var flagCode: String? = null
        // For example, "flag_us" gives "us". indexOf returns -1 when there is no underscore, so
        // substring(0) keeps the whole id.
        if (flagId != null) flagCode = flagId!!.substring(flagId!!.indexOf("_") + 1)
        if (direction == 1) (findViewByIdCached(R.id.lblTitle) as TextView).setText(
            R.string.lbl_enter_gem_account
        )
        else {
            (findViewByIdCached(R.id.lblTitle) as TextView).setText(R.string.lbl_enter_amount)
            if (flagCode != null) {
                val fieldGems = findViewByIdCached(R.id.fieldGems) as EditText
                // Appends a space and the currency label for the code to whatever hint the layout
                // already defines.
                fieldGems.hint = fieldGems.hint.toString() + " " + PriceCalculator.currencyLabel(flagCode)
            }
            if ("bluef" == "bluef") {
                (findViewByIdCached(R.id.imgField) as ImageView).setImageResource(R.drawable.ic_billete)
                (findViewByIdCached(R.id.imgField) as ImageView).rotation = 45f
            }
        }
    }

    companion object {
        const val UNSET_DIRECTION = 0
    }
    /**
     * Entries are never removed, so the cached views are held for the activity's lifetime.
     */
    var viewCache: MutableMap<Int, View> = LinkedHashMap()
    fun findViewByIdCached(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            // A lookup that finds nothing is not cached, so an absent id is searched for again on
            // every call.
            view = delegate.findViewById<View>(id) ?: return null
            viewCache[id] = view
        }
        return view
    }
}
