package app.ratingdialog

import android.content.DialogInterface
import app.rating.RatingContext

/**
 * OK of the thanks dialog: the rating prompt is closed.
 */
class RatingOkAction(private val holder: RatingContext) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // which is ignored, so any button using this closes the prompt.
        holder.config.onRatingClosed()
    }
}
