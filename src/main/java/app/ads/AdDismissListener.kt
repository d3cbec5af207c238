package app.ads

import ads.InterstitialAd2
import app.ads.model.CustomAd

internal class AdDismissListener(
    val adManager: AdsManager,
    val adRecord: CustomAd,
    val onComplete: (Boolean) -> Unit
) : InterstitialAd2.DialogListener {

    override fun onShow() {
        adManager.adLoader?.reportImpression(adRecord)
    }

    /**
     * Dismissing the ad completes the splash stage as loaded.
     */
    override fun onDismiss() {
        onComplete(true)
    }
}
