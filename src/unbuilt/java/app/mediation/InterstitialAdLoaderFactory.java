/*
 * Produces interstitial ad loaders bound to one Activity, one per ad network.
 */
package app.mediation;

import android.app.Activity;

import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.MediationAdaptersManager;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAd;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAdapter;

import loading.AdLoadCallback;
import loading.AdLoaderFactory;

public class InterstitialAdLoaderFactory implements AdLoaderFactory<IMediationInterstitialAd> {
    public final Activity activity;

    public InterstitialAdLoaderFactory(Activity activity) {
        this.activity = activity;
    }

    @Override
    public AdLoadCallback<IMediationInterstitialAd> createAdLoader(AdNetwork adNetwork) throws IllegalArgumentException {
        // Lookup failures from the adapter manager reach the caller as the declared
        // IllegalArgumentException.
        IMediationInterstitialAdapter interstitialAdAdapterForAdNetwork = MediationAdaptersManager.INSTANCE.getInterstitialAdAdapterForAdNetwork(adNetwork);
        // The returned DelegatingCallback has kind 1, so its load creates the ad with this
        // factory's activity and the adapter found here.
        return new DelegatingCallback(this, interstitialAdAdapterForAdNetwork);
    }
}
