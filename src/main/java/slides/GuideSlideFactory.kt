/*
 * The resource ids are kept in the fragment's arguments, not in fields, so a slide the fragment
 * manager recreates still has them.
 */
package slides

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cyteto.R

/** Guide slides: a title and a text, given as string resources. */
object GuideSlideFactory {
    fun create(titleRId: Int, textRId: Int): Fragment = Slide().apply {
        arguments = Bundle().apply {
            putInt(KEY_TITLE, titleRId)
            putInt(KEY_TEXT, textRId)
        }
    }

    private const val KEY_TITLE = "title"
    private const val KEY_TEXT = "text"

    class Slide : Fragment(R.layout.layout_guide_slide) {
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            // requireArguments throws for a Slide not built through create.
            view.findViewById<TextView>(R.id.lblSlideTitle).setText(requireArguments().getInt(KEY_TITLE))
            view.findViewById<TextView>(R.id.lblSlideText).setText(requireArguments().getInt(KEY_TEXT))
        }
    }
}
