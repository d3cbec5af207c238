// Stand-in for the rating dialog library (not served here): its argument check.
package ratingdialog

object Preconditions {
    fun checkArgument(condition: Boolean, message: String) {
        if (!condition) throw IllegalArgumentException(message)
    }
}
