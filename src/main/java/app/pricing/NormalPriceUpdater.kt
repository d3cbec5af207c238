/*
 * Shows the price of amount units at the selected pack's rate, with two decimals and the flag's
 * currency symbol, or 0 with an error toast if any step throws.
 */
package app.pricing

import android.widget.TextView
import android.widget.Toast
import app.converter.PackRates
import app.converter.PriceCalculator
import com.garnovia.view.activity.ResultActivity
import com.cyteto.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ResultActivity.updateNormalPrice() {
    val priceText = withContext(Dispatchers.Default) {
        try {
            val factor = PackRates.factor(packNumber)
            val base = PackRates.base(packNumber)
            // Evaluates as (base / factor) × amount: the per-unit price of the pack times the
            // requested units, before conversion for flagId.
            val currencyAmount = base / factor * amount
            val converted = PriceCalculator.convert(flagId, currencyAmount)
            "${"%.2f".format(converted)} ${PriceCalculator.symbol(flagId)}"
        } catch (e: Exception) {
            null
        }
    }

    if (priceText != null) {
        findViewById<TextView>(R.id.lblResult).text = priceText
    } else {
        findViewById<TextView>(R.id.lblResult).text = "0"
        Toast.makeText(this, R.string.sww, Toast.LENGTH_SHORT).show()
    }
}
