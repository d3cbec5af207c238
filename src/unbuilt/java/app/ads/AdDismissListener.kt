package app.ads

import ads.InterstitialAd2
import app.ads.model.CustomAd

internal class AdDismissListener(
    val adManager: AdContext,
    val adRecord: CustomAd
) : InterstitialAd2.DialogListener {

    override fun onShow() {
        adManager.adLoader?.reportImpression(adRecord)
    }

    /**
     * Dismissing the ad ends the hosting activity.
     */
    override fun onDismiss() {
        adManager.activity.finish()
    }
}
