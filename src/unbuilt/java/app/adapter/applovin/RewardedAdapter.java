/*
 * Factory for rewarded ads. Each createAd builds a config from the mediation configuration and
 * returns a RewardedAd2 bound to this adapter; those ads all read and overwrite its rewardedHolder
 * field.
 */
package app.adapter.applovin;

import android.content.Context;

import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.ad.IMediationAd;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAdapter;

import applovin.adapter.AppLovinConfig;
import applovin.adapter.AppLovinInitializer;
import applovin.adapter.RewardedAdWrapper;
import applovin.adapter.SdkProvider;

/**
 * Encapsulates a mediated AppLovin instance.
 */
public class RewardedAdapter implements IMediationRewardedAdapter {
    public RewardedAdWrapper rewardedHolder;
    public final SdkProvider sdk;

    public RewardedAdapter() {
        // Every instance takes the same AppLovinInitializer singleton, so SDK initialization is
        // shared across adapters.
        sdk = AppLovinInitializer.INSTANCE;
    }

    @Override
    public IMediationAd createAd(Context context, MediationAdapterConfiguration mediationAdapterConfiguration) {
        AppLovinConfig config = AppLovinConfig.fromConfiguration(mediationAdapterConfiguration);
        return new RewardedAd2(this, config, context);
    }
}
