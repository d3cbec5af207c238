package ads

/**
 * A loaded ad that follows its screen: onShown when the screen pauses, onResumed when it resumes.
 */
abstract class AdBase {
    /**
     * Called when the host screen pauses; onResumed undoes it on resume.
     */
    abstract fun onShown()
    abstract fun onResumed()
}
