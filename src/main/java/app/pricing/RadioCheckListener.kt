package app.pricing

import android.app.Activity
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioButton
import com.garnovia.view.activity.SelectFlagActivity
import com.garnovia.view.activity.SelectPackActivity

/**
 * The radio buttons of a screen are not in one group: checking one unchecks the others and records
 * the choice (the country's flag id, or the pack id).
 */
class RadioCheckListener(private val activity: Activity, private val radioButton: RadioButton) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Unchecking the others fires this listener again with false; returning here stops that
        // from recursing.
        if (!isChecked) return
        when (activity) {
            is SelectFlagActivity -> {
                val index = uncheckOthers(activity.radioButtons)
                // index follows COUNTRIES, so the button order must match the list: index 2 gives
                // "flag_indonesia".
                activity.flagId = "flag_" + COUNTRIES[index]
                activity.continueButton.visibility = View.VISIBLE
            }
            is SelectPackActivity -> {
                val index = uncheckOthers(activity.radioButtons)
                // Packs are numbered from 1: the first button gives "pack_1".
                activity.packId = "pack_${index + 1}"
            }
        }
    }

    private fun uncheckOthers(radioButtons: List<RadioButton>): Int {
        // Identity, not equality, picks out this listener's own button.
        radioButtons.filter { it !== radioButton }.forEach { it.isChecked = false }
        return radioButtons.indexOf(radioButton)
    }

    companion object {
        /** In the order of the country radio buttons. */
        private val COUNTRIES = listOf("brazil", "india", "indonesia", "mexico", "thailand", "usa")
    }
}
