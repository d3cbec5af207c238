/*
 * Receives whether the app is already rated. When it is not, or when showing is forced, it builds
 * the rating dialog's data from string resources and shows a RatingDialogFragment with a
 * RatingListener attached. The data reaches the fragment serialized in its arguments bundle under
 * "data". The callback reports true once showing the dialog is requested, and false when nothing
 * is shown.
 */
package app.rating

import android.os.Bundle
import com.cyteto.R
import ratingdialog.Preconditions
import ratingdialog.RatingDialogData
import ratingdialog.RatingDialogFragment

class RatingDialogAction(
    private val forceShow: Boolean,
    private val callback: (isShowing: Boolean) -> Unit,
    private val holder: RatingContext,
) : (Boolean) -> Unit {

    override fun invoke(rated: Boolean) {
        // Shown when forced or when the app is not rated yet; callback reports whether it was shown.
        if (forceShow || !rated) {
            // Rating dialog data, filled in field by field
            val data = RatingDialogData()
            // Each text field gets its resource id, and then setText(null) is called on it.
            data.positiveButtonText.resId = R.string.pf_rating_action_ok
            data.positiveButtonText.setText(null)
            data.negativeButtonText.resId = R.string.pf_rating_action_cancel
            data.negativeButtonText.setText(null)
            data.neutralButtonText.resId = R.string.pf_rating_action_later
            data.neutralButtonText.setText(null)

            // Labels for each rating step, in order; the checks below require between 1 and 6 of
            // them, and there are 5 here.
            val ratingOptions = listOf(
                holder.fragmentActivity.getString(R.string.pf_rating_lbl_bad),
                holder.fragmentActivity.getString(R.string.pf_rating_lbl_not_bad),
                holder.fragmentActivity.getString(R.string.pf_rating_lbl_good),
                holder.fragmentActivity.getString(R.string.pf_rating_lbl_like),
                holder.fragmentActivity.getString(R.string.pf_rating_lbl_love)
            )
            Preconditions.checkArgument(ratingOptions.isNotEmpty(), "list cannot be empty")
            Preconditions.checkArgument(ratingOptions.size <= 6, "size of the list can be maximally 6")
            data.noteDescriptions = ArrayList(ratingOptions)

            val maxRating = data.numberOfStars
            // The default of 5 must not exceed the dialog's maximum rating, data.numberOfStars.
            Preconditions.checkArgument(5 <= maxRating, "default rating value should be between 0 and $maxRating")
            data.defaultRating = 5

            data.title.resId = R.string.pf_rating_lbl_rate_title
            data.title.setText(null)
            data.description.resId = R.string.pf_rating_lbl_rate_desc
            data.description.setText(null)
            data.hint.resId = R.string.pf_rating_lbl_rate_hint
            data.hint.setText(null)
            // These colors are resource ids, not color values.
            data.hintTextColor = android.R.color.darker_gray
            data.commentTextColor = android.R.color.black

            val dialog = RatingDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable("data", data)
            dialog.arguments = bundle
            // Button presses go to RatingListener, which records the rating and then either closes
            // the dialog or redirects the user.
            dialog.listener = RatingListener(holder)
            // Showing a fragment commits asynchronously, so the callback below can run before the
            // dialog appears.
            dialog.show(holder.fragmentActivity.supportFragmentManager, "")
            callback(true)
        } else {
            // Already rated and not forced, so no dialog is shown.
            callback(false)
        }
    }

}
