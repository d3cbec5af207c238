/*
 * Records a rewarded adapter's load outcome in a shared AdLoadState that another thread waits on.
 */
package app.mediation;

import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAd;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;

import waterfall.AdLoadState;

public class RewardedLoadListener implements IMediationRewardedLoadListener
{
    public final IMediationRewardedAd ad;
    public final AdLoadState loadResult;

    public RewardedLoadListener(AdLoadState loadResult, IMediationRewardedAd ad)
    {
        this.loadResult = loadResult;
        this.ad = ad;
    }

    @Override
    public void onLoaded()
    {
        // loaded and ad are written before the latch is counted down, so the thread released by
        // the latch finds both set; reordering these steps could wake it with an empty result.
        AdLoadState result = this.loadResult;
        IMediationRewardedAd adObject = this.ad;
        result.loaded = true;
        result.ad = adObject;
        result.latch.countDown();
    }

    @Override
    public void onFailed(AdapterLoadError error, String reason)
    {
        // Failure is delegated to AdLoadState.fail with the adapter's error and reason.
        this.loadResult.fail(error, reason);
    }
}
