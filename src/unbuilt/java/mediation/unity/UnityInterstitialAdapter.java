/*
 * Creates UnityInterstitialAd objects from adapter parameters and owns the load callback they
 * share. Pending loads sit in a static map keyed by placement ID, so every adapter instance sees
 * the same entries, and loadListener completes the waiting caller for a placement when the SDK
 * reports a result.
 */
package mediation.unity;

import android.content.Context;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.ad.IMediationAd;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAdapter;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;

import adsdk.AdsErrorMapper;
import adsdk.AdsSdk;
import adsdk.AdsSdkImpl;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Interstitial adapter for Unity
 */
public class UnityInterstitialAdapter implements IMediationInterstitialAdapter {
    public final AdsSdk sdk;
    /**
     * Static and concurrent: holds at most one waiting caller per placement ID across all adapter
     * instances and threads.
     */
    public static final ConcurrentHashMap<String, IMediationInterstitialLoadListener> pendingLoads
            = new ConcurrentHashMap<>();

    /**
     * Every ad created by this adapter passes this listener to the SDK; it uses the placement ID
     * to find which caller to notify.
     */
    public final IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
        @Override
        public void onUnityAdsAdLoaded(String placementId) {
            // Removing before notifying means the caller is told once, and a later callback for
            // that placement finds nothing and does nothing.
            IMediationInterstitialLoadListener listener = pendingLoads.remove(placementId);
            if (listener != null) listener.onLoaded();
        }

        @Override
        public void onUnityAdsFailedToLoad(String placementId,
                                           UnityAds.UnityAdsLoadError error, String message) {
            IMediationInterstitialLoadListener listener = pendingLoads.remove(placementId);
            if (listener != null) {
                // AdsErrorMapper turns the SDK load error into a mediation error and a message
                // that includes the placement ID.
                listener.onFailed(AdsErrorMapper.getLoadError(error),
                        AdsErrorMapper.getLoadErrorMessage(error, message, placementId));
            }
        }
    };

    public UnityInterstitialAdapter() {
        this.sdk = AdsSdkImpl.INSTANCE;
    }

    @Override
    public IMediationAd createAd(Context context, MediationAdapterConfiguration configuration) {
        String gameId = configuration.getAdapterParameter("gameId");
        String placementId = configuration.getAdapterParameter("placementId");
        // parseBoolean gives true only for "true" in any letter case, so a missing testMode
        // parameter means false.
        boolean testMode = Boolean.parseBoolean(configuration.getAdapterParameter("testMode"));
        String adMarkup = configuration.getAdapterParameter("adm");

        // Missing parameters arrive as null; UnityInterstitialAd.load rejects a null or empty
        // placement ID.
        return new UnityInterstitialAd(this, placementId, adMarkup, context, configuration, gameId, testMode);
    }
}
