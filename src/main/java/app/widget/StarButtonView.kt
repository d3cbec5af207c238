/*
 * Inflates the star button layout into itself and memoizes child lookups by id.
 */
package app.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.cyteto.R

class StarButtonView constructor(
    context: Context
) : FrameLayout(context) {

    /**
     * Maps a view id to a child view found in the inflated layout.
     */
    private val viewCache = mutableMapOf<Int, View>()

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing this with attachToRoot set to true adds the layout's views directly as children,
        // so findViewById on this view can reach them.
        inflater.inflate(R.layout.star_button_layout, this, true)
    }

    // Only views that were actually found are cached
    fun findCachedView(id: Int): View? {
        var view: View? = viewCache[id]
        if (view == null) {
            // A miss is retried with a fresh lookup on every call.
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

}
