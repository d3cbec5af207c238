/*
 * Exposes an adapter's IMediationReward through the public IReward interface; both getters read
 * through to the wrapped reward on every call.
 */
package app.mediation;

import com.unity3d.mediation.IReward;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationReward;

public class RewardWrapper implements IReward
{
    public final IMediationReward reward;

    public RewardWrapper(IMediationReward reward)
    {
        this.reward = reward;
    }

    @Override
    public String getAmount()
    {
        return this.reward.getAmount();
    }

    @Override
    public String getType()
    {
        return this.reward.getType();
    }
}
