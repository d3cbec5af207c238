/*
 * Rewarded ad for the mediation layer, backed by the AppLovin SDK. load checks the zone id, then
 * either preloads at once or first initializes the shared SDK initializer and lets
 * RewardedInitListener call loadAd when it is ready. loadAd stores a new wrapper on the owning
 * RewardedAdapter. show takes the ad from that wrapper and displays it through the wrapper's
 * incentivized ad, so it relies on an earlier load through the same adapter.
 */
package app.adapter.applovin;

import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.mediationadapter.ad.IMediationAdLoadListener;
import com.unity3d.mediation.mediationadapter.ad.IMediationAdShowListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAd;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;

import applovin.adapter.AppLovinConfig;
import applovin.adapter.AppLovinInitializer;
import applovin.adapter.RewardedAdWrapper;

public class RewardedAd2 implements IMediationRewardedAd {
    public final RewardedAdapter adapter;
    public final AppLovinConfig config;
    public final Context context;

    public RewardedAd2(RewardedAdapter adapter, AppLovinConfig config, Context context) {
        this.adapter = adapter;
        this.config = config;
        this.context = context;
    }

    @Override
    public String getAdSourceInstance() {
        // A non-empty zone id names the ad source; a null or empty zone id makes the SDK key the
        // reported source instead.
        String zoneId = config.zoneId;
        if (zoneId != null && !zoneId.isEmpty()) {
            return zoneId;
        }
        return config.getSdkKey();
    }

    @Override
    public void load(IMediationAdLoadListener iMediationAdLoadListener) {
        IMediationRewardedLoadListener loadListener = (IMediationRewardedLoadListener) iMediationAdLoadListener;
        String zoneId = config.zoneId;
        // Only a null zone id fails here, and the failure is sent to the listener rather than
        // thrown.
        if (zoneId == null) {
            loadListener.onFailed(AdapterLoadError.ADAPTER_PARAM_FAILURE,
                    "Ad load failed due to missing zone id");
        } else {
            // When the SDK is not ready, loading is deferred to the init listener, which calls
            // loadAd on success or sends an initialization error to the same load listener.
            if (((AppLovinInitializer) adapter.sdk).isInitialized()) {
                loadAd(zoneId, loadListener);
            } else {
                ((AppLovinInitializer) adapter.sdk).initialize(context, config,
                        new RewardedInitListener(this, zoneId, loadListener));
            }
        }
    }

    public final void loadAd(String zoneId, IMediationRewardedLoadListener rewardedLoadListener) {
        // Each load builds a wrapper for this zone and stores it on the adapter, replacing any
        // earlier one. The wrapper is then passed as the preload listener, so preload results go
        // to the object holding the load listener.
        adapter.rewardedHolder =
                new RewardedAdWrapper(((AppLovinInitializer) adapter.sdk).sdk, zoneId);
        adapter.rewardedHolder.loadListener = rewardedLoadListener;
        adapter.rewardedHolder.incentivizedAd.preload(adapter.rewardedHolder);
    }

    @Override
    public void show(Context context, IMediationAdShowListener iMediationAdShowListener) {
        IMediationRewardedShowListener showListener = (IMediationRewardedShowListener) iMediationAdShowListener;
        adapter.rewardedHolder.showListener = showListener;
        AppLovinAd appLovinAd = adapter.rewardedHolder.ad;
        // A null ad in the holder is sent to the show listener as AD_NOT_LOADED instead of being
        // shown.
        if (appLovinAd != null) {
            RewardedAdWrapper holder = adapter.rewardedHolder;
            // The same holder is passed for all four listener parameters of show.
            holder.incentivizedAd.show(appLovinAd, context, holder, holder, holder, holder);
        } else {
            showError(showListener);
        }
    }

    private void showError(IMediationRewardedShowListener showListener) {
        showListener.onFailed(ShowError.AD_NOT_LOADED,
                "AppLovin experienced a show error: Ad is null");
    }
}
