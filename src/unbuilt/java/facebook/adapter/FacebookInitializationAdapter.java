/*
 * Wires the Audience Network SDK into the mediation initialization flow and supplies
 * header-bidding tokens. initialize configures the shared FacebookSdkHelper from the adapter
 * configuration, stores a bidder token, and then either reports success at once or asks the helper
 * to start the SDK. getHeaderBiddingToken reads the same stored token, so its answer depends on
 * what initialize or another writer has already placed in bidderToken. The two atomic fields are
 * the only state shared between these calls and any thread that may touch them.
 */
package facebook.adapter;

import app.mediation.MainThreadTask;
import audience.FacebookSdkHelper;
import callbacks.FacebookInitCallback;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.BidderTokenProvider;
import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.errors.HeaderBiddingTokenError;
import com.unity3d.mediation.logger.Logger;
import com.unity3d.mediation.mediationadapter.IHeaderBiddingTokenFetchListener;
import com.unity3d.mediation.mediationadapter.IMediationInitializationAdapter;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class FacebookInitializationAdapter implements IMediationInitializationAdapter {
    /**
     * Holds the latest bidder token; null until something sets it, and both null and empty are
     * treated as "no token" by getHeaderBiddingToken.
     */
    public AtomicReference<String> bidderToken = new AtomicReference<>(null);
    /**
     * Flipped to true by the first getHeaderBiddingToken call so that later calls never start a
     * second background task.
     */
    public AtomicBoolean tokenFetchStarted = new AtomicBoolean(false);

    @Override
    public void getHeaderBiddingToken(Context context, IHeaderBiddingTokenFetchListener listener) {
        // The background task is started only once
        if (tokenFetchStarted.compareAndSet(false, true)) {
            new Thread(new MainThreadTask(this, context)).start();
        }

        // The token is read immediately, without waiting for the task just started, so a call made
        // before any token is stored reports NO_TOKEN.
        String token = bidderToken.get();
        if (token == null || token.isEmpty()) {
            String errorMsg = "Facebook returned a null or empty token.";
            listener.onHeaderBiddingTokenFailed(HeaderBiddingTokenError.NO_TOKEN, errorMsg);
        } else {
            listener.onHeaderBiddingTokenReceived(bidderToken.get());
        }
    }

    @Override
    public void initialize(Context context, IMediationInitializationListener listener, MediationAdapterConfiguration adapterConfig) {
        ((FacebookSdkHelper) FacebookSdkHelper.INSTANCE).configure(context, adapterConfig);
        // Any failure in token fetch or SDK init is logged and reported to the listener as a
        // failed initialization.
        try {
            // The token is fetched before SDK initialization so it is stored even when the SDK is
            // already running; a throw here skips initialization and goes to the catch.
            bidderToken.set(BidderTokenProvider.getBidderToken(context));
            initializeAdNetwork(context, listener, (FacebookSdkHelper) FacebookSdkHelper.INSTANCE);
        } catch (Throwable th) {
            Logger.warning("Failed to initialize Facebook Audience Network with an exception: " + th.getMessage());
            listener.onFailed(AdapterInitializationError.ADAPTER_AD_NETWORK_ERROR, "Failed to initialize Facebook Audience Network with an exception: " + th.getMessage());
        }
    }

    /**
     * Reports success right away when the SDK already reports itself initialized; otherwise the
     * outcome arrives later through FacebookInitCallback, which wraps the mediation listener.
     */
    private void initializeAdNetwork(Context context, IMediationInitializationListener listener, FacebookSdkHelper facebookSdkHelper) {
        if (AudienceNetworkAds.isInitialized(context)) {
            listener.onInitialized();
            return;
        }

        FacebookInitCallback facebookInitCallback = new FacebookInitCallback(listener);
        // The helper's app id, taken from the configuration applied in initialize, is what init
        // receives here.
        String placement = facebookSdkHelper.getAppId();
        facebookSdkHelper.init(context, facebookInitCallback, placement);
    }
}
