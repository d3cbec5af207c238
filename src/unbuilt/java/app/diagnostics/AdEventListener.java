/*
 * Declares the callbacks an ad event sink receives across an ad unit's life: SDK initialization
 * and consent, header-bidding token requests, loads and load failures, bids, show requests and
 * results, clicks, impressions, rewards, closes and adapter failures. Most callbacks name the ad
 * unit by a format string and an id. Several also carry the AdNetwork, a line item id, a UsageType
 * and a time value. Which thread calls them, and in what order, is up to the callers.
 */
package app.diagnostics;

import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.errors.HeaderBiddingTokenError;
import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.AdNetwork;

import requests.AdUnitMessages;

import java.util.Map;

public interface AdEventListener {
    void onInitialized(String sdkMediation, String sdkMediationVersion);

    void onConsentChanged(boolean consent);

    void onLoadStarted(String adUnitFormat, String adUnitId);

    void onTokenFailed(String adUnitFormat, String adUnitId, AdNetwork adNetwork, HeaderBiddingTokenError error, String sdkMediation,
                       long requestTime);

    /**
     * Unlike the other timing callbacks, which take a long, this one takes the load time as an
     * int, and it takes the network as an int id rather than an AdNetwork.
     */
    void onLoadSucceeded(String adUnitFormat, String adUnitId, String auctionId, String lineItemId, int adNetworkId, int loadTime);

    void onShowStarted(String adUnitFormat, String adUnitId, String auctionId, AdNetwork adNetwork, String lineItemId, String sdkMediation);

    void onClicked(String adUnitFormat, String adUnitId, String lineItemId);

    void onInitFailed(String adUnitFormat, String adUnitId, AdNetwork adNetwork, Map<String, String> metadata, long initTime, String sdkMediation,
                      AdapterInitializationError error);

    void onAdapterDestroyed(String networkDisplayName);

    /**
     * The format is passed twice, as a string and as an AdUnitMessages.AdUnitFormat value, as in
     * every callback that has an adUnitFormat2 parameter.
     */
    void onBidReady(String adUnitFormat, AdUnitMessages.AdUnitFormat adUnitFormat2, String adUnitId, String auctionId, AdNetwork adNetwork, String lineItemId,
                    Enums.UsageType usageType, long bidTime);

    void onTokenReady(String adUnitFormat, String adUnitId, AdNetwork adNetwork, Map<String, String> metadata, Enums.UsageType usageType);

    void onLoadSkipped(String adUnitFormat, String adUnitId, String adSource, String sdkMediation, String lineItemId, int adNetworkId);

    void onCallbackRegistered(String adUnitFormat, AdUnitMessages.AdUnitFormat adUnitFormat2, String adUnitId);

    void onShowCompleted(String adUnitFormat, String adUnitId, AdNetwork adNetwork, long completionTime);

    void onImpression(String adUnitFormat, String adUnitId, String auctionId, String lineItemId, int adNetworkId);

    void onRewardEarned(String adUnitFormat, String adUnitId, String lineItemId, int reward);

    void onLoadFailed(String adUnitFormat, AdUnitMessages.AdUnitFormat adUnitFormat2, String adUnitId, String lineItemId, LoadError error, long loadFailTime);

    void onCloseRequested(String adUnitFormat, AdUnitMessages.AdUnitFormat adUnitFormat2, String adUnitId);

    void onShowRequested(String adUnitFormat, AdUnitMessages.AdUnitFormat adUnitFormat2, String adUnitId, String auctionId, AdNetwork adNetwork,
                         Enums.UsageType usageType, long showTime);

    void onTokenRequested(String adUnitFormat, String adUnitId, AdNetwork adNetwork, Map<String, String> metadata, long tokenRequestTime);

    void onShowFailed(String adUnitFormat, AdUnitMessages.AdUnitFormat adUnitFormat2, String adUnitId, String sdkMediation, String lineItemId,
                      AdNetwork adNetwork, Enums.UsageType usageType, ShowError error);

    /**
     * Takes an AdapterLoadError, while onLoadFailed takes a LoadError, so adapter-level load
     * failures and overall load failures arrive through separate callbacks.
     */
    void onAdapterLoadFailed(String adUnitFormat, String adUnitId, String adSource, String sdkMediation, AdNetwork adNetwork, AdapterLoadError loadError,
                             String mediationVersion, long loadFailTime);
}
