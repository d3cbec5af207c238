/*
 * Relays interstitial show-time events from the SDK to the mediation show listener. Display maps
 * to shown, dismissal to closed, and clicks and impressions are passed through. Errors are sorted
 * into two show-error kinds. Load completion is ignored here.
 */
package facebook.adapter;

import errors.AdErrorMapper;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;

public class FacebookInterstitialShowListener implements InterstitialAdListener {
    public final IMediationInterstitialShowListener showListener;

    public FacebookInterstitialShowListener(FacebookInterstitialAd interstitialAd, IMediationInterstitialShowListener showListener) {
        this.showListener = showListener;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // This is the only place an interstitial is reported as shown; FacebookInterstitialAd.show
        // reports only the failure case itself.
        showListener.onShown();
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        showListener.onClosed();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Only the SDK's no-fill code maps to AD_NOT_LOADED; every other code, such as an internal
        // error, maps to AD_NETWORK_ERROR.
        ShowError showError = adError.getErrorCode() == AdError.NO_FILL_ERROR_CODE ? ShowError.AD_NOT_LOADED : ShowError.AD_NETWORK_ERROR;
        showListener.onFailed(showError, AdErrorMapper.toMessage(adError));
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
        showListener.onClicked();
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        showListener.onImpression();
    }
}
