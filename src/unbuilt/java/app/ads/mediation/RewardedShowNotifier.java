/*
 * Runnable that relays the opening of one rewarded ad instance. It looks up the show listener
 * registered under instanceId in RewardedAdapter.showListeners, calls onShown and then
 * onImpression on it, and logs the open through RewardedAdController.log.
 */
package app.ads.mediation;

import com.unity3d.mediation.mediationadapter.ad.IMediationAdShowListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;

import java.util.Objects;

import adapter.RewardedAdapter;
import events.RewardedVideoListener;

public class RewardedShowNotifier implements Runnable {
    public final RewardedAdController owner;
    public final String instanceId;

    public RewardedShowNotifier(RewardedAdController owner, String instanceId) {
        this.owner = owner;
        this.instanceId = instanceId;
    }

    @Override
    public void run() {
        RewardedVideoListener source = owner.source;
        // A null source throws NullPointerException, and a source of another type throws
        // ClassCastException, before any listener is called.
        Objects.requireNonNull((RewardedAdapter.InstanceListener) source);
        IMediationAdShowListener listener = (IMediationRewardedShowListener) RewardedAdapter.showListeners.get(instanceId);
        // With no listener registered for the id, both callbacks are skipped but the log line is
        // still written.
        if (listener != null) {
            listener.onShown();
            listener.onImpression();
        }
        RewardedAdController.log(owner, "onRewardedVideoAdOpened() instanceId=" + instanceId);
    }
}
