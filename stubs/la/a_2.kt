// Stand-in for the rating dialog library (not served here): the dialog's data, under the names its
// caller uses. c/d/e = positive/negative/neutral button texts, f = title, g = description,
// i = comment hint, s = note of each star, a_6 = number of stars, b = default rating,
// o/p = hint and comment text colours.
package la

import android.content.Context
import java.io.Serializable

class a_2 : Serializable {
    /** A text given as a string resource (b), or as a string through b(String). */
    class Text : Serializable {
        var b: Int = 0
        private var text: String? = null

        fun b(value: String?) {
            text = value
        }

        fun resolve(context: Context): String = text ?: if (b != 0) context.getString(b) else ""
    }

    val c = Text()
    val d = Text()
    val e = Text()
    val f = Text()
    val g = Text()
    val i = Text()
    var s: ArrayList<String> = ArrayList()
    val a_6 = 5
    var b = 0
    var o = 0
    var p = 0
}
