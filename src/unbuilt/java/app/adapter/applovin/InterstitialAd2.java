/*
 * Interstitial ad for the mediation layer, backed by the AppLovin SDK. load checks the zone id,
 * then either loads at once or first initializes the shared SDK initializer and lets
 * InterstitialInitListener call loadAd when it is ready. loadAd stores a new wrapper on the owning
 * InterstitialAdapter. show reads the loaded ad from that same wrapper, so it relies on an earlier
 * load through the same adapter.
 */
package app.adapter.applovin;

import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.mediationadapter.ad.IMediationAdLoadListener;
import com.unity3d.mediation.mediationadapter.ad.IMediationAdShowListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAd;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;

import applovin.adapter.AppLovinConfig;
import applovin.adapter.AppLovinInitializer;
import applovin.adapter.InterstitialAdWrapper;

public class InterstitialAd2 implements IMediationInterstitialAd {
    public final InterstitialAdapter adapter;
    public final AppLovinConfig config;
    public final Context context;

    public InterstitialAd2(InterstitialAdapter adapter, AppLovinConfig config, Context context) {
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
        IMediationInterstitialLoadListener loadListener = (IMediationInterstitialLoadListener) iMediationAdLoadListener;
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
                        new InterstitialInitListener(this, zoneId, loadListener));
            }
        }
    }

    public final void loadAd(String zoneId, IMediationInterstitialLoadListener interstitialLoadListener) {
        // The holder lives on the adapter, so every ad created by one adapter shares it, and each
        // load replaces the previous holder.
        adapter.interstitialHolder =
                new InterstitialAdWrapper(context, ((AppLovinInitializer) adapter.sdk).sdk);
        adapter.interstitialHolder.loadListener = interstitialLoadListener;
        adapter.interstitialHolder.sdk.getAdService().loadNextAdForZoneId(zoneId,
                adapter.interstitialHolder);
    }

    @Override
    public void show(Context context, IMediationAdShowListener iMediationAdShowListener) {
        IMediationInterstitialShowListener showListener = (IMediationInterstitialShowListener) iMediationAdShowListener;
        adapter.interstitialHolder.showListener = showListener;
        AppLovinAd appLovinAd = adapter.interstitialHolder.ad;
        // A null ad in the holder is sent to the show listener as AD_NOT_LOADED instead of being
        // rendered.
        if (appLovinAd != null) {
            adapter.interstitialHolder.dialog.showAndRender(appLovinAd);
        } else {
            showError(showListener);
        }
    }

    private void showError(IMediationInterstitialShowListener showListener) {
        showListener.onFailed(ShowError.AD_NOT_LOADED,
                "AppLovin experienced a show error: Ad is null");
    }
}
