/*
 * Shows how many whole units the total for amount and flagId buys at the selected pack's rate. It
 * computes on Dispatchers.Default and falls back to 0 with an error toast if anything throws.
 */
package app.pricing

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.converter.PackRates
import app.converter.PriceCalculator
import com.garnovia.view.activity.ResultActivity
import com.cyteto.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ResultActivity.updateInversePrice() {
        val price = withContext(Dispatchers.Default) {
            try {
                val factor = PackRates.factor(packNumber)
                val base = PackRates.base(packNumber)
                // base / factor is the price of one unit, so dividing the total by it gives the
                // unit count, which toInt later truncates.
                PriceCalculator.total(flagId, amount) / (base / factor)
            } catch (e: Exception) {
                null
            }
        }

        if (price != null) {
            findViewById<TextView>(R.id.lblResult).text = price.toInt().toString()
            findViewById<ImageView>(R.id.imgCurrencyResult).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.lblResult).text = "0"
            Toast.makeText(this, R.string.sww, Toast.LENGTH_SHORT).show()
        }
    }
