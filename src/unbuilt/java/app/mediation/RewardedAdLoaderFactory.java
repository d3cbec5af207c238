/*
 * Produces rewarded ad loaders bound to one Activity, one per ad network.
 */
package app.mediation;

import android.app.Activity;

import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.MediationAdaptersManager;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAd;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAdapter;

import loading.AdLoadCallback;
import loading.AdLoaderFactory;

public class RewardedAdLoaderFactory implements AdLoaderFactory<IMediationRewardedAd> {
    public final Activity activity;

    public RewardedAdLoaderFactory(Activity activity) {
        this.activity = activity;
    }

    @Override
    public AdLoadCallback<IMediationRewardedAd> createAdLoader(AdNetwork adNetwork) throws IllegalArgumentException {
        // Lookup failures from the adapter manager reach the caller as the declared
        // IllegalArgumentException.
        IMediationRewardedAdapter rewardedAdAdapterForAdNetwork = MediationAdaptersManager.INSTANCE.getRewardedAdAdapterForAdNetwork(adNetwork);
        // The returned DelegatingCallback has kind 0, so its load later creates the rewarded ad
        // with this factory's activity and a copy of the load parameters.
        return new DelegatingCallback(this, rewardedAdAdapterForAdNetwork);
    }
}
