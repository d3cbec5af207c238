/*
 * Relays interstitial load results from the SDK to the mediation load listener. Only onAdLoaded
 * and onError do anything. Display, dismissal, click and impression callbacks are left empty
 * because show-time events go through FacebookInterstitialShowListener.
 */
package facebook.adapter;

import errors.AdErrorMapper;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;

public class FacebookInterstitialLoadListener implements InterstitialAdListener {
    public final IMediationInterstitialLoadListener loadListener;

    public FacebookInterstitialLoadListener(FacebookInterstitialAd interstitialAd, IMediationInterstitialLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // AdErrorMapper turns the SDK error into both the mediation load-error value and its
        // message text.
        loadListener.onFailed(AdErrorMapper.toLoadError(adError), AdErrorMapper.toMessage(adError));
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Signals the mediation layer that show may now be called.
        loadListener.onLoaded();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
