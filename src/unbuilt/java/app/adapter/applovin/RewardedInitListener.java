/*
 * Links SDK initialization to a rewarded load. It keeps the zone id and load listener from the
 * deferred load call and resumes that load through RewardedAd2.loadAd once initialization
 * succeeds. If initialization fails, it turns that failure into a load failure.
 */
package app.adapter.applovin;

import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;

public class RewardedInitListener implements IMediationInitializationListener {
    public final String zoneId;
    public final IMediationRewardedLoadListener loadListener;
    public final RewardedAd2 adapter;

    public RewardedInitListener(RewardedAd2 adapter, String zoneId, IMediationRewardedLoadListener loadListener) {
        this.adapter = adapter;
        this.zoneId = zoneId;
        this.loadListener = loadListener;
    }

    @Override
    public void onInitialized() {
        adapter.loadAd(zoneId, loadListener);
    }

    @Override
    public void onFailed(AdapterInitializationError adapterInitializationError, String message) {
        // The message joins the initialization error and its text with a colon, and the code
        // becomes INITIALIZATION_ERROR.
        loadListener.onFailed(AdapterLoadError.INITIALIZATION_ERROR, "AppLovin experienced a load error: "
                + adapterInitializationError + " : " + message);
    }
}
