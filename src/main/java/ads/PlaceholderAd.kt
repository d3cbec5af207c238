/*
 * Carries an activity and optional API client for loaders; its lifecycle hooks do nothing.
 */
package ads

import androidx.appcompat.app.AppCompatActivity
import ads.server.client.AdApiClient

class PlaceholderAd(val activity: AppCompatActivity, val apiClient: AdApiClient?) : AdBase() {
    override fun onShown() { }
    override fun onResumed() { }
}
