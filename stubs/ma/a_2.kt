// Stand-in for the rating dialog library (not served here): its argument check.
package ma

object a_2 {
    fun a(condition: Boolean, message: String) {
        if (!condition) throw IllegalArgumentException(message)
    }
}
