/*
 * Continues a rewarded load that had to wait for SDK initialization. Success loads the rewarded ad
 * with its stored markup and the saved listener; failure turns the init error into an
 * INITIALIZATION_ERROR load failure for that listener.
 */
package vungle.adapter;

import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;

public class RewardedInitCallback implements IMediationInitializationListener {
    public final VungleRewardedAd adapter;
    public final IMediationRewardedLoadListener loadListener;

    public RewardedInitCallback(VungleRewardedAd vungleRewardedAd, IMediationRewardedLoadListener listener) {
        adapter = vungleRewardedAd;
        loadListener = listener;
    }

    @Override
    public void onFailed(AdapterInitializationError error, String errorMessage) {
        loadListener.onFailed(AdapterLoadError.INITIALIZATION_ERROR, "Vungle experienced a load error: " + error + " : " + errorMessage);
    }

    @Override
    public void onInitialized() {
        // loadRewardedAd is used instead of load, which skips a second initialization check.
        adapter.loadRewardedAd(adapter.adMarkup, loadListener);
    }
}
