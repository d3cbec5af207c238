/*
 * One interstitial ad for one placement. load registers the caller in the adapter's static
 * pendingLoads map, replacing and failing any earlier caller for the same placement. It then loads
 * at once if the SDK is initialized, or initializes first through InterstitialInitCallback.
 * Results come back through the adapter's shared loadListener. show checks that the placement is
 * READY and shows it on an Activity with InterstitialShowCallback, passing the same objectId when
 * ad markup is in use.
 */
package mediation.unity;

import android.app.Activity;
import android.content.Context;

import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsLoadOptions;
import com.unity3d.ads.UnityAdsShowOptions;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.ad.IMediationAdLoadListener;
import com.unity3d.mediation.mediationadapter.ad.IMediationAdShowListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAd;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;

import adsdk.AdsSdkImpl;

import java.util.Objects;
import java.util.UUID;

public class UnityInterstitialAd
        implements IMediationInterstitialAd {
    public final UnityInterstitialAdapter adapter;
    public final String placementId;
    public final String adMarkup;
    public final Context context;
    public final MediationAdapterConfiguration configuration;
    public final String gameId;
    public final boolean testMode;
    /**
     * A random UUID per ad object, set on both the load options and the show options when ad
     * markup is present, so that both refer to the same object.
     */
    public final String objectId;

    public UnityInterstitialAd(UnityInterstitialAdapter adapter,
                               String placementId, String adMarkup, Context context,
                               MediationAdapterConfiguration configuration, String gameId, boolean testMode) {
        this.adapter = adapter;
        this.placementId = placementId;
        this.adMarkup = adMarkup;
        this.context = context;
        this.configuration = configuration;
        this.gameId = gameId;
        this.testMode = testMode;
        this.objectId = UUID.randomUUID().toString();
    }

    @Override
    public String getAdSourceInstance() {
        return placementId;
    }

    @Override
    public void load(IMediationAdLoadListener listener) {
        // The listener must be an interstitial load listener; any other type throws
        // ClassCastException here.
        IMediationInterstitialLoadListener wrapper = (IMediationInterstitialLoadListener) listener;

        // This check comes before pendingLoads is touched, so an empty placement ID never replaces
        // another caller's pending load.
        if ((placementId == null) || (placementId.isEmpty())) {
            wrapper.onFailed(AdapterLoadError.ADAPTER_PARAM_FAILURE,
                    "Unity experienced a load error: PlacementId is empty");
            return;
        }

        // Only one load per placement ID can be pending; a second load for placement "p" fails the
        // first caller with TOO_MANY_REQUESTS before registering itself.
        IMediationAdLoadListener oldCallback = UnityInterstitialAdapter.pendingLoads.remove(placementId);
        if (oldCallback != null) {
            oldCallback.onFailed(AdapterLoadError.TOO_MANY_REQUESTS,
                    "Unity experienced a load error: Load attempt for placementId: " + placementId +
                            " has been cancelled due to new load started for the placementId " + placementId + ".");
        }
        // The entry stays until loadListener or an init failure removes it, and each removal
        // notifies at most one caller.
        UnityInterstitialAdapter.pendingLoads.put(placementId, wrapper);

        UnityAdsLoadOptions loadOptions = new UnityAdsLoadOptions();
        // Markup and objectId are set only for a non-empty markup string; otherwise the load uses
        // plain options.
        if ((adMarkup != null) && (!adMarkup.isEmpty())) {
            loadOptions.setAdMarkup(adMarkup);
            loadOptions.set("objectId",objectId);
        }

        Objects.requireNonNull((AdsSdkImpl) adapter.sdk);
        // Already initialized: the load goes straight to the SDK, and configuration and init are
        // skipped.
        if (UnityAds.isInitialized()) {
            // Already initialized; load right away.
            Objects.requireNonNull((AdsSdkImpl) adapter.sdk);
            UnityAds.load(placementId, loadOptions, adapter.loadListener);
            return;
        }

        // Copies handed to InterstitialInitCallback, which starts the load once init succeeds or
        // fails the caller if init fails.
        final UnityAdsLoadOptions options = loadOptions;
        final IMediationInterstitialLoadListener wrapperListener = wrapper;

        /* loads the ad once the SDK has finished initializing */
        IMediationInitializationListener initListener =
                new InterstitialInitCallback(UnityInterstitialAd.this, options, wrapperListener);

        ((AdsSdkImpl) adapter.sdk).applyConfiguration(context, configuration);

        ((AdsSdkImpl) adapter.sdk).initialize(context, gameId, testMode, true, initListener);
    }

    @Override
    public void show(Context context, IMediationAdShowListener listener) {
        // The listener must be an interstitial show listener; any other type throws
        // ClassCastException here.
        IMediationInterstitialShowListener wrapper = (IMediationInterstitialShowListener) listener;

        UnityAdsShowOptions showOptions = new UnityAdsShowOptions();

        Objects.requireNonNull((AdsSdkImpl) adapter.sdk);
        // Anything other than READY, including a load that is still in progress, fails the show
        // with AD_NOT_LOADED without calling the SDK.
        if (UnityAds.getPlacementState(placementId) != UnityAds.PlacementState.READY) {
            wrapper.onFailed(ShowError.AD_NOT_LOADED,
                    "Unity Ads show was called with no ad loaded for placementId : " + placementId);
            return;
        }

        final InterstitialShowCallback showCallback = new InterstitialShowCallback(this, wrapper);

        // The objectId is set only when the ad was loaded with markup, matching what load put in
        // the load options.
        if (adMarkup != null && !adMarkup.isEmpty()) {
            showOptions.setObjectId(objectId);
        }

        Objects.requireNonNull((AdsSdkImpl) adapter.sdk);
        // The context must be an Activity; any other Context throws ClassCastException here.
        UnityAds.show((Activity) context, placementId, showOptions, showCallback);
    }
}
