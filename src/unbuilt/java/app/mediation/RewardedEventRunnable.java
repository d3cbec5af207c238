/*
 * Runs on the UI thread to deliver one rewarded-ad event chosen by the code RewardedShowListener
 * passes. Code 0 means closed, 3 shown, and 1 and 2 impression; any other code, as sent by
 * onClicked, means a click.
 */
package app.mediation;

import com.unity3d.mediation.ImpressionEventPublisher;

public final class RewardedEventRunnable implements Runnable
{
    public final int eventType;
    public final RewardedShowListener owner;

    public RewardedEventRunnable(RewardedShowListener owner, int eventType)
    {
        this.eventType = eventType;
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        switch (this.eventType)
        {
            case 0:
                this.owner.listener.onRewardedClosed(this.owner.ad);
                break;

            case 1:
                // Code 1 publishes the impression record under the owner's instance id; code 2
                // publishes null under the same id when impression tracking is off.
                ImpressionEventPublisher.a(this.owner.instanceId, this.owner.impressionData.a());
                break;

            case 2:
                ImpressionEventPublisher.a(this.owner.instanceId, null);
                break;

            case 3:
                this.owner.listener.onRewardedShowed(this.owner.ad);
                break;

            default:
                this.owner.listener.onRewardedClicked(this.owner.ad);
                break;
        }
    }
}
