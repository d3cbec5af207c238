package app.rating

import androidx.fragment.app.FragmentActivity
import app.host.ComponentHost
import app.ratingconfig.PrefsStorage

class RatingContext(
    fragmentActivity: ComponentHost,
    val applicationId: String,
    val config: PrefsStorage,
) {

    /**
     * Set in init from the ComponentHost, so it is filled before any use.
     */
    lateinit var fragmentActivity: FragmentActivity
    lateinit var preferences: PreferenceStore

    init {
        this.fragmentActivity = fragmentActivity
        // Ratings use their own preferences file, not the default "UserPreferences" name.
        preferences = PreferenceStore(fragmentActivity, "PFPreferencesSystem")
    }
}
