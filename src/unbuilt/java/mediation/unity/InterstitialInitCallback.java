/*
 * Init listener that interstitial loads use when the ad SDK is not initialized yet. On success it
 * starts the load through the adapter's shared load listener, which finds the caller again in
 * pendingLoads by placement ID. On failure it reports an initialization load error straight to the
 * caller.
 */
package mediation.unity;

import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsLoadOptions;
import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;

import adsdk.AdsSdkImpl;

import java.util.Objects;

public class InterstitialInitCallback implements IMediationInitializationListener {
    public final UnityInterstitialAd adapter;
    public final IMediationInterstitialLoadListener listener;
    public final UnityAdsLoadOptions options;

    public InterstitialInitCallback(UnityInterstitialAd adapter,
                                    UnityAdsLoadOptions options, IMediationInterstitialLoadListener listener) {
        this.adapter = adapter;
        this.options = options;
        this.listener = listener;
    }

    @Override
    public void onInitialized() {
        UnityInterstitialAdapter parent = adapter.adapter;
        // The cast throws ClassCastException if sdk is not an AdsSdkImpl, and requireNonNull
        // throws if it is null.
        Objects.requireNonNull((AdsSdkImpl) parent.sdk);
        // The result comes back through parent.loadListener, not this class, so the caller must
        // still be registered in pendingLoads under this placement ID.
        UnityAds.load(adapter.placementId, options, parent.loadListener);
    }

    @Override
    public void onFailed(AdapterInitializationError error, String message) {
        // On init failure the caller is told directly, and its entry leaves pendingLoads (unless a
        // newer load has replaced it), so it is not told again.
        UnityInterstitialAdapter.pendingLoads.remove(adapter.placementId, listener);
        // The message joins the init error name and its text, as in "<error>: <message>".
        listener.onFailed(AdapterLoadError.INITIALIZATION_ERROR, error.toString() + ": " + message);
    }
}
