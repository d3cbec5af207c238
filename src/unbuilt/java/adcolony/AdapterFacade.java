/*
 * Operations an AdColony adapter exposes: two initialization paths, a zone check, and creation of
 * interstitial and rewarded ad objects.
 */
package adcolony;

import android.content.Context;

import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;

public interface AdapterFacade {
    void initialize(Context context, AdapterConfiguration adapterConfiguration, IMediationInitializationListener initializationListener);

    InterstitialAd createInterstitialAd();

    boolean isZoneNotConfigured(String zoneId);

    void initializeFromConfiguration(Context applicationContext, AdapterConfiguration adapterConfiguration, IMediationInitializationListener initializationListener);

    RewardedAd createRewardedAd();
}
