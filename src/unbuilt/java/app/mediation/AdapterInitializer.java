/*
 * Starts one network adapter from an initialization-response entry and reports the attempt to
 * metrics. A missing adapter is reported as ADAPTER_NOT_FOUND and nothing else happens. Otherwise
 * the start is reported, header bidders are registered with the token collector so later token
 * fetches include them, and the adapter is marked INITIALIZING, given its connector map and told
 * to initialize. The outcome arrives asynchronously through an AdapterInitListener that holds an
 * AdapterInitTracker.
 */
package app.mediation;

import com.unity3d.mediation.DataPrivacy;
import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.logger.Logger;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;

import app.diagnostics.AdEventListener;
import adnetworks.AdNetworkUtils;

import java.util.Map;

/**
 * Handles initialization of network adapters, including event reporting
 * and header-bidding token registration.
 */
public class AdapterInitializer {

    public final AdEventListener metrics;
    public final String gameId;
    public final HeaderBiddingTokenCollector tokenCollector;

    public AdapterInitializer(String gameId, AdEventListener metrics,
                              HeaderBiddingTokenCollector tokenCollector) {
        this.metrics = metrics;
        this.gameId = gameId;
        this.tokenCollector = tokenCollector;
    }

    /**
     * Initialize a single network adapter.
     *
     * @param adapterClass The adapter class configuration from the initialization response.
     * @param adapter      The resolved network adapter instance (may be null if not found).
     * @param connectors   The connector/configuration parameters for the adapter.
     */
    public void initializeAdapter(Sdk.InitializationResponse.AdapterClass adapterClass,
                                  NetworkAdapter adapter,
                                  Map<String, String> connectors) {
        AdNetwork adNetwork = AdNetworkUtils.toAdNetwork(adapterClass.getAdnetworkName());

        if (adapter == null) {
            String msg = "Initialization adapter for the following SDK does not exist: "
                    + adapterClass.getAdnetworkName().name() + ".";
            Logger.info(msg);
            // Nothing was started, so the reported duration is 0.
            metrics.onAdapterInitFailed(gameId, "00000000-0000-0000-0000-000000000000", adNetwork, connectors,
                    0, msg, AdapterInitializationError.ADAPTER_NOT_FOUND);
            return;
        }

        metrics.onAdapterInitStarted(gameId, "00000000-0000-0000-0000-000000000000", adNetwork, connectors,
                adapterClass.getUsageType());

        // Registration precedes the state change below, so a token fetch in between sees the
        // adapter's earlier state; once the adapter is INITIALIZING, fetches report
        // AD_NETWORK_INITIALIZING without requesting a token.
        if (adapterClass.getUsageType() == Enums.UsageType.HEADER_BIDDER) {
            // This cast and the one below require the adapter to be a DefaultNetworkAdapter; any
            // other NetworkAdapter fails with ClassCastException. The registration key is the name
            // of its initialization ad-network enum.
            String adNetworkStr = ((DefaultNetworkAdapter) adapter).adNetwork.asInitializationAdNetworkEnum().name();
            tokenCollector.registerAdapter(adNetworkStr, adapter);
        }

        AdapterInitTracker initTracker = new AdapterInitTracker(gameId, connectors, adapter, metrics);
        DefaultNetworkAdapter networkAdapter = (DefaultNetworkAdapter) adapter;
        networkAdapter.state.set(AdapterState.INITIALIZING);
        // Kept on the adapter; HeaderBiddingTokenFetcher attaches an adapter's init parameters to
        // each token request it builds.
        networkAdapter.initParameters = connectors;
        MediationAdapterConfiguration adapterConfig = new MediationAdapterConfiguration(connectors,
                DataPrivacy.a(networkAdapter.contextProvider.context));
        networkAdapter.adapter.initialize(networkAdapter.contextProvider.context,
                new AdapterInitListener(networkAdapter, initTracker), adapterConfig);
    }
}
