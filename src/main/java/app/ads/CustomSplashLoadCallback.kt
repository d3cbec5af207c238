/*
 * Tries to show a loaded ad, and reports false when loading failed or the ad was not ready to
 * show.
 */
package app.ads

import ads.InterstitialAd2

class CustomSplashLoadCallback(
    private val adLoader: InterstitialAd2,
    private val loadCallback: (Boolean) -> Unit,
) : (Boolean) -> Unit {

    override fun invoke(loaded: Boolean) {
        if (loaded) {
            if (!adLoader.showIfReady()) {
                loadCallback(false)
            }
        } else {
            loadCallback(false)
        }
    }
}
