/*
 * Relays a rewarded adapter's show events to the app's IRewardedAdShowListener and to diagnostics.
 * Each callback posts work to the activity's UI thread, then reports the event with the ids fixed
 * at construction. Show, click, close and impression post a RewardedEventRunnable code, failure
 * posts a DeferredCallback, and the reward posts a tag 3 MainThreadTask. Failure and close return
 * the ad unit to UNLOADED first, and failures and rewards go to the AdEventListener rather than
 * the AdEventLogger.
 */
package app.mediation;

import android.app.Activity;

import app.diagnostics.AdEventListener;
import app.diagnostics.AdEventLogger;
import diagnostics.ResponseInfo;

import adconfig.AdMetadataProto;

import com.unity3d.mediation.AdState;
import com.unity3d.mediation.IReward;
import com.unity3d.mediation.IRewardedAdShowListener;
import com.unity3d.mediation.ImpressionData;
import com.unity3d.mediation.RewardedAd;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationReward;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;

import java.util.Date;
import java.util.UUID;

public class RewardedShowListener implements IMediationRewardedShowListener
{
    public final IRewardedAdShowListener listener;
    public final RewardedAd ad;
    public final ImpressionData.a_2 impressionData;
    public final boolean trackImpressions;
    public final AdEventLogger reporter;
    public final AdEventListener store;
    public final ResponseInfo auctionInfo;
    /**
     * Used by RewardedEventRunnable as the key when publishing impression data.
     */
    public final String instanceId;
    public final String auctionId;
    public final AdNetwork adNetwork;
    public final String adUnitId;
    public final String placementId;
    public final Enums.UsageType usageType;
    public final String requestId;
    public final Activity activity;

    public RewardedShowListener(RewardedAd ad, IRewardedAdShowListener listener,
                                AdEventLogger reporter, AdEventListener store,
                                String gameId, AdNetwork adNetwork, String instanceId,
                                String adUnitId,
                                ImpressionData.a_2 impressionData, ResponseInfo auctionInfo,
                                boolean trackImpressions,
                                String auctionId, Enums.UsageType usageType,
                                String requestId, Activity activity)
    {
        this.ad = ad;
        this.listener = listener;
        this.reporter = reporter;
        this.store = store;
        // The gameId argument is stored in placementId; the reporter calls below pass this field
        // first.
        this.placementId = gameId;
        this.adNetwork = adNetwork;
        this.instanceId = instanceId;
        this.adUnitId = adUnitId;
        this.impressionData = impressionData;
        this.trackImpressions = trackImpressions;
        this.auctionInfo = auctionInfo;
        this.auctionId = auctionId;
        this.usageType = usageType;
        this.requestId = requestId;
        this.activity = activity;
    }

    @Override
    public void onShown()
    {
        // Code 3 makes RewardedEventRunnable call onRewardedShowed; the report is made on the
        // calling thread, possibly before that runs.
        this.activity.runOnUiThread(new RewardedEventRunnable(this, 3));
        this.reporter.reportShown(this.placementId, this.adNetwork, this.auctionInfo, this.adUnitId, this.instanceId,
                this.auctionId, this.usageType, this.requestId);
    }

    /**
     * The ad must be a MediationAdUnit; its state is reset to UNLOADED before the failure callback
     * is posted.
     */
    @Override
    public void onFailed(ShowError error, String reason)
    {
        ((MediationAdUnit) this.ad).stateMachine.setState(AdState.UNLOADED);
        this.activity.runOnUiThread(new DeferredCallback(this, error, reason));
        // Show failure is sent to the AdEventListener with the rewarded format, unlike the shown,
        // click, close and impression reports, which go to the logger.
        this.store.reportShowFailed(
            this.adUnitId,
            AdMetadataProto.AdUnitFormat.AD_UNIT_FORMAT_REWARDED,
            this.instanceId,
            this.auctionInfo.getResponseId(),
            this.placementId,
            this.adNetwork,
            this.usageType,
            error);
    }

    @Override
    public void onClicked()
    {
        // Any code other than 0 to 3 means click, so 4 reaches RewardedEventRunnable's default
        // branch.
        this.activity.runOnUiThread(new RewardedEventRunnable(this, 4));
        this.reporter.reportClicked(this.placementId, this.adNetwork, this.auctionInfo, this.adUnitId, this.instanceId, this.auctionId, this.usageType, this.requestId);
    }

    @Override
    public void onClosed()
    {
        ((MediationAdUnit) this.ad).stateMachine.setState(AdState.UNLOADED);
        // Code 0 calls onRewardedClosed, after the state has already become UNLOADED.
        this.activity.runOnUiThread(new RewardedEventRunnable(this, 0));
        this.reporter.reportClosed(this.placementId, this.adNetwork, this.auctionInfo, this.adUnitId,
                this.instanceId, this.auctionId, this.usageType, this.requestId);
    }

    @Override
    public void onImpression()
    {
        RewardedEventRunnable runnable;
        // With tracking on, the record gets a fresh random UUID in d and the current epoch
        // milliseconds in q before code 1 publishes it. With tracking off, code 2 publishes null
        // and the record is untouched.
        if (this.trackImpressions)
        {
            this.impressionData.d = UUID.randomUUID().toString();
            this.impressionData.q = String.valueOf(new Date().getTime());
            runnable = new RewardedEventRunnable(this, 1);
        }
        else
        {
            runnable = new RewardedEventRunnable(this, 2);
        }

        this.activity.runOnUiThread(runnable);
        // Reported whether tracking is on or off.
        this.reporter.reportImpression(this.placementId, this.adNetwork, this.auctionInfo, this.adUnitId, this.instanceId, this.auctionId, this.usageType, this.requestId);
    }

    @Override
    public void onUserRewarded(IMediationReward iMediationReward)
    {
        // The reward is wrapped so the app receives the public IReward type; the wrapper reads
        // type and amount from the adapter's reward on each call.
        IReward value = new RewardWrapper(iMediationReward);
        this.activity.runOnUiThread(new MainThreadTask(this, value));
        // The reward's type and amount are reported straight from the adapter object, independent
        // of when the UI-thread delivery runs.
        this.store.reportReward(this.adUnitId, this.instanceId, this.auctionInfo.getResponseId(), this.adNetwork,
                iMediationReward.getType(), iMediationReward.getAmount());
    }
}
