package app.ratingconfig

/**
 * The screen that asked for the rating prompt: told when the prompt is closed.
 */
interface PrefsStorage {
    /**
     * No result is passed: the screen learns only that the prompt closed.
     */
    fun onRatingClosed()
}
