/*
 * Creates UnityRewardedAd objects from adapter parameters and owns the load callback for rewarded
 * loads. A static map keyed by placement ID holds the caller waiting on each rewarded load, shared
 * by all adapter instances. loadListener removes that caller and reports loaded or failed to it.
 */
package mediation.unity;

import android.content.Context;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.ad.IMediationAd;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAdapter;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;

import adsdk.AdsErrorMapper;
import adsdk.AdsSdk;
import adsdk.AdsSdkImpl;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Rewarded adapter for Unity
 */
public class UnityRewardedAdapter implements IMediationRewardedAdapter {
    public final AdsSdk sdk;
    /**
     * Static and concurrent, separate from the interstitial map, so a rewarded and an interstitial
     * load for the same placement ID do not replace each other.
     */
    public static final ConcurrentHashMap<String, IMediationRewardedLoadListener> pendingLoads = new ConcurrentHashMap<>();
    /**
     * Passed to the SDK as the load listener for rewarded placements, including loads started by
     * RewardedInitCallback.
     */
    public final IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
        @Override
        public void onUnityAdsAdLoaded(String placementId) {
            // Removing before notifying means each waiting caller is told at most once; a callback
            // with no entry is ignored.
            IMediationRewardedLoadListener listener = pendingLoads.remove(placementId);
            if (listener != null) listener.onLoaded();
        }

        @Override
        public void onUnityAdsFailedToLoad(String placementId,
                                           UnityAds.UnityAdsLoadError error, String message) {
            // The error and its message, which includes the placement ID, both come from
            // AdsErrorMapper.
            IMediationRewardedLoadListener listener = pendingLoads.remove(placementId);
            if (listener != null) {
                listener.onFailed(
                        AdsErrorMapper.getLoadError(error),
                        AdsErrorMapper.getLoadErrorMessage(error, message, placementId));
            }
        }
    };

    public UnityRewardedAdapter() {
        this.sdk = AdsSdkImpl.INSTANCE;
    }

    @Override
    public IMediationAd createAd(Context context, MediationAdapterConfiguration configuration) {
        final String gameId = configuration.getAdapterParameter("gameId");
        final String placementId = configuration.getAdapterParameter("placementId");
        // parseBoolean gives true only for "true" in any letter case, so a missing or null
        // testMode value means false.
        final boolean testMode = Boolean.parseBoolean(configuration.getAdapterParameter("testMode"));
        final String adMarkup = configuration.getAdapterParameter("adm");

        // Missing parameters are passed on as null; this method does not check them.
        return new UnityRewardedAd(this, placementId, adMarkup, context, configuration, gameId, testMode);
    }
}
