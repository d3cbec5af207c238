/*
 * Continues an interstitial load that had to wait for SDK initialization. On success it loads with
 * the ad's own markup and the saved listener; on failure it reports INITIALIZATION_ERROR to that
 * listener, with the init error and message in the text.
 */
package vungle.adapter;

import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;

public class InterstitialInitCallback implements IMediationInitializationListener {
    public final VungleInterstitialAd ad;
    public final IMediationInterstitialLoadListener loadListener;

    public InterstitialInitCallback(VungleInterstitialAd vungleInterstitialAd, IMediationInterstitialLoadListener listener) {
        ad = vungleInterstitialAd;
        loadListener = listener;
    }

    @Override
    public void onFailed(AdapterInitializationError error, String errorMessage) {
        loadListener.onFailed(AdapterLoadError.INITIALIZATION_ERROR, "Vungle experienced a load error: " + error + " : " + errorMessage);
    }

    @Override
    public void onInitialized() {
        // Calls loadAd directly rather than load, so initialization state is not checked a second
        // time.
        ad.loadAd(ad.adMarkup, loadListener);
    }
}
