/*
 * Reads packNumber, amount and flagId of the activity and rewrites its resultText. The math runs
 * on the Default dispatcher and the views are set after it returns, so the caller must be on the
 * main thread.
 */
package app.pricing

import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.converter.PackRates
import app.converter.PriceCalculator
import com.cyteto.R
import com.garnovia.view.activity.ResultBlueActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale
import kotlin.math.ceil

/**
 * Forward recommendation: the whole packs needed for the wanted gems (%B%) and what they cost in
 * local money (%C%, comma decimals).
 */
suspend fun ResultBlueActivity.updateBluePrice() {
    val packValue = PackRates.factor(packNumber).toInt()
    val result = withContext(Dispatchers.Default) {
        try {
            // Rounds up. For example, 1000 gems with pack 2 (310 each) gives ceil(3.23) = 4 packs.
            val packs = ceil(amount.toFloat() / packValue).toInt()
            val cost = PriceCalculator.convert(flagId, packs * PackRates.base(packNumber))
            // For example, 4 × 3.49 USD at 5.0 per USD is 69.80, shown as "69,80 R$".
            packs to "${"%.2f".format(cost).replace(".", ",")} ${PriceCalculator.symbol(flagId)}"
        } catch (e: Exception) {
            null
        }
    }

    if (result != null) {
        resultText = resultText.replace("%B%", "${result.first} packs x $packValue").replace("%C%", result.second)
        findViewById<TextView>(R.id.lbl).text = resultText.uppercase(Locale.getDefault())
        findViewById<TextView>(R.id.lblResult).text = result.second
        findViewById<ImageView>(R.id.imageView).setImageResource(R.drawable.ic_billete)
    } else {
        Toast.makeText(this, R.string.sww, Toast.LENGTH_SHORT).show()
    }
}
