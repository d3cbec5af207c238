package app.pricing

import android.view.View
import com.garnovia.view.activity.SelectPackActivity

/**
 * Clicks of the pack screen: 0 is back, 1..6 a pack row, 7..12 a pack image; a pack click checks its
 * radio button.
 */
class ClickListener(private val activity: SelectPackActivity, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Rows 1..6 and images 7..12 both map to radio buttons 0..5; other ids do nothing.
        when (id) {
            0 -> activity.onBackPressed()
            in 1..6 -> activity.radioButtons[id - 1].isChecked = true
            in 7..12 -> activity.radioButtons[id - 7].isChecked = true
        }
    }
}
