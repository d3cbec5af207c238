// Stand-in for the rating dialog library (not served here): the rating dialog, under the names
// its caller uses. It shows the title, the description, a bar of stars, the note of the chosen star,
// a comment field with its hint and three buttons, and reports to its listener r.
package la

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.ads.listener.b_2
import app.widget.StarButtonView
import com.cyteto.R

class d_2 : DialogFragment() {
    var r: b_2? = null
    var rating = 0
        private set

    fun e(manager: FragmentManager, tag: String) {
        show(manager, tag)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        @Suppress("DEPRECATION")
        val data = requireArguments().getSerializable("data") as a_2
        val context = requireContext()
        val note = TextView(context)
        val stars = LinearLayout(context)
        val starViews = (1..data.a_6).map { n -> StarButtonView(context).apply { setOnClickListener { select(n, data, note) } } }
        starViews.forEach(stars::addView)
        val comment = EditText(context).apply {
            hint = data.i.resolve(context)
            setHintTextColor(context.getColor(data.o))
            setTextColor(context.getColor(data.p))
        }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = data.g.resolve(context) })
            addView(stars)
            addView(note)
            addView(comment)
        }
        this.starViews = starViews
        select(data.b, data, note)
        return AlertDialog.Builder(context)
            .setTitle(data.f.resolve(context))
            .setView(content)
            .setPositiveButton(data.c.resolve(context)) { _, _ -> r?.b(rating, comment.text.toString()) }
            .setNegativeButton(data.d.resolve(context)) { _, _ -> r?.a() }
            .setNeutralButton(data.e.resolve(context)) { _, _ -> r?.c() }
            .create()
    }

    private var starViews: List<StarButtonView> = emptyList()

    private fun select(value: Int, data: a_2, note: TextView) {
        rating = value
        starViews.forEachIndexed { index, star ->
            star.findCachedView(R.id.fullStarImage)?.visibility = if (index < value) View.VISIBLE else View.INVISIBLE
        }
        note.text = data.s.getOrElse(value - 1) { "" }
    }
}
