package app.rating

import android.os.Bundle
import com.cyteto.R

class RatingDialogAction(
    private val forceShow: Boolean,
    private val callback: (isShowing: Boolean) -> Unit,
    private val holder: RatingContext,
) : (Boolean) -> Unit {

    override fun invoke(watchAds: Boolean) {
        // Shown when forced or when ads were not watched; callback reports whether it was shown.
        if (forceShow || !watchAds) {
            // Rating dialog data, filled in field by field
            val data = la.a_2()
            val okText = data.c
            // Each text field gets its resource id, and then b(null) is called on it.
            okText.b = R.string.pf_rating_action_ok
            okText.b(null)
            val cancelText = data.d
            cancelText.b = R.string.pf_rating_action_cancel
            cancelText.b(null)
            val laterText = data.e
            laterText.b = R.string.pf_rating_action_later
            laterText.b(null)

            val ratingOptions = listOf(
                holder.fragmentActivity.getString(R.string.pf_rating_lbl_bad),
                holder.fragmentActivity.getString(R.string.pf_rating_lbl_not_bad),
                holder.fragmentActivity.getString(R.string.pf_rating_lbl_good),
                holder.fragmentActivity.getString(R.string.pf_rating_lbl_like),
                holder.fragmentActivity.getString(R.string.pf_rating_lbl_love)
            )
            // The checks allow one to six labels; these five map to ratings 1 through 5.
            ma.a_2.a(ratingOptions.isNotEmpty(), "list cannot be empty")
            ma.a_2.a(ratingOptions.size <= 6, "size of the list can be maximally 6")
            data.s = ArrayList(ratingOptions)

            val maxRating = data.a_6
            // The default of 5 must not exceed the dialog's maximum rating, data.a_6.
            ma.a_2.a(5 <= maxRating, "default rating value should be between 0 and $maxRating")
            data.b = 5

            val titleText = data.f
            titleText.b = R.string.pf_rating_lbl_rate_title
            titleText.b(null)
            val descText = data.g
            descText.b = R.string.pf_rating_lbl_rate_desc
            descText.b(null)
            val hintText = data.i
            hintText.b = R.string.pf_rating_lbl_rate_hint
            hintText.b(null)
            data.o = android.R.color.darker_gray
            data.p = android.R.color.black

            val activity = holder.fragmentActivity
            val listener = RatingListener(holder)
            val dialog = la.d_2()
            val bundle = Bundle()
            // Data travels as a serializable argument in the bundle under the key "data".
            bundle.putSerializable("data", data)
            dialog.arguments = bundle
            // The listener is set on the dialog instance itself, not in the bundle.
            dialog.r = listener
            dialog.e(activity.supportFragmentManager, "")
            callback(true)
        } else {
            callback(false)
        }
    }

}
