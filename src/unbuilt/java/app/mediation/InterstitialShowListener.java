/*
 * Relays an interstitial adapter's show events to the app's IInterstitialAdShowListener and to
 * diagnostics. Each callback posts work to the activity's UI thread, then reports the same event
 * with the auction, network and id fields fixed at construction. onShown posts code 0, onClosed
 * code 1, onClicked code 2 and onImpression code 3 or 4 to InterstitialEventRunnable, while a
 * failure posts a DeferredCallback. Failure and close also return the ad unit to UNLOADED, and
 * failures go to the AdEventListener instead of the logger.
 */
package app.mediation;

import android.app.Activity;

import app.diagnostics.AdEventListener;
import app.diagnostics.AdEventLogger;
import diagnostics.ResponseInfo;

import adconfig.AdMetadataProto;

import com.unity3d.mediation.AdState;
import com.unity3d.mediation.IInterstitialAdShowListener;
import com.unity3d.mediation.ImpressionData;
import com.unity3d.mediation.InterstitialAd;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;

import java.util.Date;
import java.util.UUID;

public class InterstitialShowListener implements IMediationInterstitialShowListener
{
    public final IInterstitialAdShowListener listener;
    public final InterstitialAd ad;
    public final ImpressionData.a_2 impressionData;
    /**
     * Fixed at construction; decides whether onImpression stamps the impression record and posts
     * code 3, or posts code 4 without touching it.
     */
    public final boolean trackImpressions;
    public final AdEventLogger reporter;
    public final AdEventListener store;
    public final ResponseInfo auctionInfo;
    public final String gameId;
    public final String auctionId;
    public final AdNetwork adNetwork;
    public final String adUnitId;
    public final String placementId;
    public final Enums.UsageType usageType;
    public final String requestId;
    public final Activity activity;

    public InterstitialShowListener(InterstitialAd ad, IInterstitialAdShowListener listener,
                                    AdEventLogger reporter, AdEventListener store,
                                    String gameId, AdNetwork adNetwork, String adUnitId,
                                    String placementId,
                                    ImpressionData.a_2 impressionData, ResponseInfo auctionInfo,
                                    boolean trackImpressions,
                                    String auctionId, Enums.UsageType usageType,
                                    String requestId, Activity activity)
    {
        this.ad = ad;
        this.listener = listener;
        this.reporter = reporter;
        this.store = store;
        this.gameId = gameId;
        this.adNetwork = adNetwork;
        this.adUnitId = adUnitId;
        this.placementId = placementId;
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
        // The UI callback is posted first; the report then runs on the calling thread, possibly
        // before the posted runnable executes.
        this.activity.runOnUiThread(new InterstitialEventRunnable(this, 0));
        this.reporter.reportShown(this.gameId, this.adNetwork, this.auctionInfo, this.placementId, this.adUnitId,
                this.auctionId, this.usageType, this.requestId);
    }

    /**
     * The ad must be a MediationAdUnit, whose state is reset to UNLOADED before the failure
     * callback is posted.
     */
    @Override
    public void onFailed(ShowError error, String reason)
    {
        ((MediationAdUnit) this.ad).stateMachine.setState(AdState.UNLOADED);
        this.activity.runOnUiThread(new DeferredCallback(this, error, reason));
        // The failure goes to the AdEventListener with the interstitial format and the show error,
        // rather than to the AdEventLogger used by the other events.
        this.store.reportShowFailed(
            this.placementId,
            AdMetadataProto.AdUnitFormat.AD_UNIT_FORMAT_INTERSTITIAL,
            this.adUnitId,
            this.auctionInfo.getResponseId(),
            this.gameId,
            this.adNetwork,
            this.usageType,
            error);
    }

    @Override
    public void onClicked()
    {
        this.activity.runOnUiThread(new InterstitialEventRunnable(this, 2));
        this.reporter.reportClicked(this.gameId, this.adNetwork, this.auctionInfo, this.placementId, this.adUnitId,
                this.auctionId, this.usageType, this.requestId);
    }

    /**
     * Closing also resets the ad unit to UNLOADED before the close callback is posted.
     */
    @Override
    public void onClosed()
    {
        ((MediationAdUnit) this.ad).stateMachine.setState(AdState.UNLOADED);
        this.activity.runOnUiThread(new InterstitialEventRunnable(this, 1));
        this.reporter.reportClosed(this.gameId, this.adNetwork, this.auctionInfo, this.placementId, this.adUnitId,
                this.auctionId, this.usageType, this.requestId);
    }

    @Override
    public void onImpression()
    {
        InterstitialEventRunnable runnable;
        // Each tracked impression writes a new random UUID into d and the current epoch
        // milliseconds into q, overwriting values left by any earlier impression on the same
        // record.
        if (this.trackImpressions)
        {
            this.impressionData.d = UUID.randomUUID().toString();
            this.impressionData.q = String.valueOf(new Date().getTime());
            runnable = new InterstitialEventRunnable(this, 3);
        }
        else
        {
            runnable = new InterstitialEventRunnable(this, 4);
        }

        this.activity.runOnUiThread(runnable);
        // The impression is reported whether or not impression tracking is enabled.
        this.reporter.reportImpression(this.gameId, this.adNetwork, this.auctionInfo, this.placementId, this.adUnitId,
                this.auctionId, this.usageType, this.requestId);

    }
}
