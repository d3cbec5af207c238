package app.pricing

import android.view.View
import com.garnovia.view.activity.SelectFlagActivity

/** A flag image checks the radio button of its country. */
class FlagImageClickListener(private val activity: SelectFlagActivity, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // index is a position in radioButtons; one outside it throws on click.
        activity.radioButtons[index].isChecked = true
    }
}
