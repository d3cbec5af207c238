// Stand-in for Unity Ads (an ad service, not served here): load reports loaded for a placement id
// (failed for an empty one); show reports start, then completion, on the main thread.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class UnityAds {
    public enum UnityAdsLoadError { INVALID_ARGUMENT, NO_FILL }

    public enum UnityAdsShowError { NOT_READY }

    public enum UnityAdsShowCompletionState { SKIPPED, COMPLETED }

    private UnityAds() {
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INVALID_ARGUMENT, "No placement id");
            } else {
                listener.onUnityAdsAdLoaded(placementId);
            }
        });
    }

    /**
     * This completes even for a placement never loaded, where Unity Ads reports NOT_READY.
     */
    public static void show(Activity activity, String placementId, UnityAdsShowOptions options, IUnityAdsShowListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> listener.onUnityAdsShowStart(placementId));
        main.post(() -> listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED));
    }
}
