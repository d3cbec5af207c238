package listeners

import android.app.Activity
import android.content.Intent
import android.view.View
import com.cyteto.R
import com.garnovia.view.activity.PrivacyPolicyActivity

/**
 * The privacy policy button opens its screen; any other button (the back buttons) acts as back, so
 * a screen's own back handling runs.
 */
class NavigationClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (v.id == R.id.btnPrivacyPolicy) {
            activity.startActivity(Intent(activity, PrivacyPolicyActivity::class.java))
        } else {
            // Called directly so an override, like BaseActivity's back interstitial, still runs.
            @Suppress("DEPRECATION")
            activity.onBackPressed()
        }
    }
}
