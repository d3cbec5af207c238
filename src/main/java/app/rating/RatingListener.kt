/*
 * Handles the rating dialog's buttons. The negative and neutral buttons report the closing to the
 * config. The positive button records the app as rated and then either thanks the user or sends
 * them to the store page. Ratings below 4 get a thanks dialog whose OK button runs RatingOkAction.
 */
package app.rating

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.ratingdialog.RatingOkAction
import com.cyteto.R
import ratingdialog.RatingDialogListener

class RatingListener(
    private val holder: RatingContext,
) : RatingDialogListener {

    /**
     * The negative and the neutral button both end in onRatingClosed.
     */
    override fun onNegativeButtonClicked() {
        holder.config.onRatingClosed()
    }

    override fun onPositiveButtonClicked(rating: Int, comment: String) {
        // Marks "KeyRated" so later checks skip the dialog; this is skipped if the preferences
        // have not loaded yet.
        holder.preferences.sharedPreferences?.edit()?.putBoolean("KeyRated", true)?.apply()

        // For example, a rating of 3 gets the thanks dialog, while 4 or 5 goes to the store.
        if (rating < 4) {
            holder.fragmentActivity.let {
                val builder = AlertDialog.Builder(it)
                    .setTitle(R.string.pf_rating_lbl_thanks_for_rating)
                    .setMessage(R.string.pf_rating_lbl_thanks_for_rating_desc)
                builder.setPositiveButton(R.string.pf_rating_action_ok, RatingOkAction(holder))
                builder.create().show()
            }
        } else {
            val appPackageName = holder.applicationId
            with(holder.fragmentActivity) {
                try {
                    startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName"))
                    )
                } catch (anfe: android.content.ActivityNotFoundException) {
                    // No app handles the market scheme, so the web store page is tried next; if
                    // that also fails, a short toast is shown.
                    try {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(
                                    "https://play.google.com/store/apps/details?id=$appPackageName"
                                )
                            )
                        )
                    } catch (anfeOther: android.content.ActivityNotFoundException) {
                        Toast.makeText(holder.fragmentActivity, R.string.pf_sww, Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            }
        }
    }

    override fun onNeutralButtonClicked() {
        holder.config.onRatingClosed()
    }

}
