// Stand-in for the rating dialog library (not served here): the listener of the rating dialog.
package ratingdialog

interface RatingDialogListener {
    fun onNegativeButtonClicked()
    fun onPositiveButtonClicked(rating: Int, comment: String)
    fun onNeutralButtonClicked()
}
