// Stand-in for the rating dialog library (not served here): the rating dialog. It shows the title,
// the description, a bar of stars, the note of the chosen star, a comment field with its hint and
// three buttons, and reports to its listener.
package ratingdialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.widget.StarButtonView
import com.cyteto.R

class RatingDialogFragment : DialogFragment() {
    var listener: RatingDialogListener? = null
    var rating = 0
        private set

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        @Suppress("DEPRECATION")
        val data = requireArguments().getSerializable("data") as RatingDialogData
        val context = requireContext()
        val note = TextView(context)
        val stars = LinearLayout(context)
        val starViews = (1..data.numberOfStars).map { n -> StarButtonView(context).apply { setOnClickListener { select(n, data, note) } } }
        starViews.forEach(stars::addView)
        val comment = EditText(context).apply {
            hint = data.hint.resolve(context)
            setHintTextColor(context.getColor(data.hintTextColor))
            setTextColor(context.getColor(data.commentTextColor))
        }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = data.description.resolve(context) })
            addView(stars)
            addView(note)
            addView(comment)
        }
        this.starViews = starViews
        select(data.defaultRating, data, note)
        return AlertDialog.Builder(context)
            .setTitle(data.title.resolve(context))
            .setView(content)
            .setPositiveButton(data.positiveButtonText.resolve(context)) { _, _ -> listener?.onPositiveButtonClicked(rating, comment.text.toString()) }
            .setNegativeButton(data.negativeButtonText.resolve(context)) { _, _ -> listener?.onNegativeButtonClicked() }
            .setNeutralButton(data.neutralButtonText.resolve(context)) { _, _ -> listener?.onNeutralButtonClicked() }
            .create()
    }

    private var starViews: List<StarButtonView> = emptyList()

    private fun select(value: Int, data: RatingDialogData, note: TextView) {
        rating = value
        starViews.forEachIndexed { index, star ->
            star.findCachedView(R.id.fullStarImage)?.visibility = if (index < value) View.VISIBLE else View.INVISIBLE
        }
        note.text = data.noteDescriptions.getOrElse(value - 1) { "" }
    }
}
