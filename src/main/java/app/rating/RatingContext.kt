package app.rating

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.ratingconfig.PrefsStorage
import kotlinx.coroutines.launch

class RatingContext(
    fragmentActivity: AppCompatActivity,
    val applicationId: String,
    val config: PrefsStorage,
) {

    /**
     * Set in init from the host activity, so it is filled before any use.
     */
    lateinit var fragmentActivity: FragmentActivity
    lateinit var preferences: PreferenceStore

    init {
        this.fragmentActivity = fragmentActivity
        // Ratings use their own preferences file, not the default "UserPreferences" name.
        preferences = PreferenceStore(fragmentActivity, "PFPreferencesSystem")
    }

    /**
     * Reads whether the app was already rated ("KeyRated") and shows the rating dialog when it was
     * not, or when forced; onRatingComplete gets whether the dialog is showing.
     */
    fun checkAndShowRatingDialog(showExitDialog: Boolean, onRatingComplete: (Boolean) -> Unit) {
        fragmentActivity.lifecycleScope.launch {
            BooleanPrefsLoader.load(RatingDialogAction(showExitDialog, onRatingComplete, this@RatingContext), preferences, "KeyRated", false)
        }
    }
}
