/*
 * Init listener that rewarded loads use when the ad SDK is not initialized yet. On success it
 * loads the placement through the rewarded adapter's shared load listener. On failure it reports
 * an initialization load error to this caller.
 */
package mediation.unity;

import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsLoadOptions;
import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;

import adsdk.AdsSdkImpl;

import java.util.Objects;

public class RewardedInitCallback implements IMediationInitializationListener {
    public final UnityRewardedAd adapter;
    public final IMediationRewardedLoadListener listener;
    public final UnityAdsLoadOptions options;

    public RewardedInitCallback(UnityRewardedAd adapter,
                                UnityAdsLoadOptions options, IMediationRewardedLoadListener listener) {
        this.adapter = adapter;
        this.options = options;
        this.listener = listener;
    }

    @Override
    public void onInitialized() {
        // This local variable hides the field of the same name; the field is still read below
        // through this.adapter.
        UnityRewardedAdapter adapter = this.adapter.adapter;
        Objects.requireNonNull((AdsSdkImpl) adapter.sdk);
        // The result arrives through the adapter's loadListener, which looks the caller up in
        // pendingLoads by placement ID.
        UnityAds.load(this.adapter.placementId, options, adapter.loadListener);
    }

    @Override
    public void onFailed(AdapterInitializationError error, String message) {
        listener.onFailed(AdapterLoadError.INITIALIZATION_ERROR, error.toString() + ": " + message);
    }
}
