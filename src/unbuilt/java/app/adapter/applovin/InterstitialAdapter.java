/*
 * Factory for interstitial ads. Each createAd builds a config from the mediation configuration and
 * returns an InterstitialAd2 bound to this adapter; those ads all read and overwrite its
 * interstitialHolder field.
 */
package app.adapter.applovin;

import android.content.Context;

import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.ad.IMediationAd;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAdapter;

import applovin.adapter.AppLovinConfig;
import applovin.adapter.AppLovinInitializer;
import applovin.adapter.InterstitialAdWrapper;
import applovin.adapter.SdkProvider;

public class InterstitialAdapter implements IMediationInterstitialAdapter {

    public final SdkProvider sdk;
    public InterstitialAdWrapper interstitialHolder;

    public InterstitialAdapter() {
        // Every instance takes the same AppLovinInitializer singleton, so SDK initialization is
        // shared across adapters.
        sdk = AppLovinInitializer.INSTANCE;
    }

    @Override
    public IMediationAd createAd(Context context, MediationAdapterConfiguration mediationAdapterConfiguration) {
        AppLovinConfig config = AppLovinConfig.fromConfiguration(mediationAdapterConfiguration);
        return new InterstitialAd2(this, config, context);
    }
}
