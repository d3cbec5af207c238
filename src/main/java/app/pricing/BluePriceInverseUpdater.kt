/*
 * Works out how many whole packs of the chosen size the total for amount and flagId buys, then
 * fills the %A% to %D% placeholders of resultText and the labels. All arithmetic runs on
 * Dispatchers.Default, and views change only after withContext returns.
 */
package app.pricing

import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.converter.PriceCalculator
import com.garnovia.view.activity.ResultBlueActivity
import com.cyteto.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

suspend fun ResultBlueActivity.updateBluePriceInverse() {
    val currencySymbol = withContext(Dispatchers.Default) {
        PriceCalculator.symbol(flagId)
    }

    val packValue = withContext(Dispatchers.Default) {
        // Any packNumber outside 1 to 5 falls back to the largest pack of 5600.
        when (packNumber) {
            1 -> 100
            2 -> 310
            3 -> 520
            4 -> 1060
            5 -> 2180
            else -> 5600
        }
    }

    // Keyed by packValue rather than packNumber; 5600 takes the else price of 54.99.
    val packCost = when (packValue) {
        100 -> 1.09f
        310 -> 3.49f
        520 -> 5.49f
        1060 -> 10.99f
        2180 -> 21.99f
        else -> 54.99f
    }

    // Truncates toward zero: a total of 10 at 3.49 per pack gives 2.86, so 2 packs.
    val maxPacks = withContext(Dispatchers.Default) {
        val totalSpent = PriceCalculator.total(flagId, amount)
        (totalSpent / packCost).toInt()
    }

    // Returning here leaves resultText with all its placeholders untouched.
    if (maxPacks == 0) {
        findViewById<TextView>(R.id.lbl).setText(R.string.lbl_inversion_not_enough)
        return
    }

    resultText = resultText.replace("%A%", "$amount $currencySymbol")
    resultText = resultText.replace("%B%", "$maxPacks packs x $packValue")

    val finalDiamonds = withContext(Dispatchers.Default) {
        try {
            val totalBudget = PriceCalculator.total(flagId, amount)
            // Budget divided by the price of one unit; with a total of 10 and pack 2 (310 for
            // 3.49) this is 888.
            val maxDiamonds = (totalBudget / (packCost / packValue)).toInt()

            var totalDiamonds = 0

            // Largest multiple of the pack size that fits into the budget
            while (maxDiamonds > 0 && packValue > 0 && (totalDiamonds + packValue) <= maxDiamonds) {
                totalDiamonds += packValue
            }

            // In that example the loop stops at 620, so the cost is 3.49 / 310 × 620 = 6.98.
            val costOfThisAmount = ((packCost / packValue) * totalDiamonds)
            val convertedCost = PriceCalculator.convert(flagId, costOfThisAmount)
            resultText = resultText.replace("%C%", "${"%.2f".format(convertedCost).replace(".", ",")} $currencySymbol")
            totalDiamonds.toString()
        } catch (e: Exception) {
            null
        }
    }

    // Null means some step above threw; %D% and the labels then stay unchanged.
    if (finalDiamonds != null) {
        resultText = resultText.replace("%D%", finalDiamonds)
        findViewById<TextView>(R.id.lbl).text = resultText.uppercase(Locale.getDefault())
        findViewById<TextView>(R.id.lblResult).text = finalDiamonds
        findViewById<ImageView>(R.id.imageView).setImageResource(com.cyteto.R.drawable.ic_diamond)
    } else {
        Toast.makeText(this, R.string.sww, Toast.LENGTH_SHORT).show()
    }
}
