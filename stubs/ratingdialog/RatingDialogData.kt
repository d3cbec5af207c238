// Stand-in for the rating dialog library (not served here): the dialog's data, with the button
// texts, title, description, comment hint, the note of each star, the number of stars, the default
// rating and the hint and comment text colours.
package ratingdialog

import android.content.Context
import java.io.Serializable

class RatingDialogData : Serializable {
    /** A text given as a string resource (resId), or as a string through setText(String). */
    class Text : Serializable {
        var resId: Int = 0
        private var text: String? = null

        fun setText(value: String?) {
            text = value
        }

        fun resolve(context: Context): String = text ?: if (resId != 0) context.getString(resId) else ""
    }

    val positiveButtonText = Text()
    val negativeButtonText = Text()
    val neutralButtonText = Text()
    val title = Text()
    val description = Text()
    val hint = Text()
    var noteDescriptions: ArrayList<String> = ArrayList()
    val numberOfStars = 5
    var defaultRating = 0
    var hintTextColor = 0
    var commentTextColor = 0
}
