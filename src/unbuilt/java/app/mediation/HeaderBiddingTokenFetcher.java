/*
 * Collects header-bidding tokens from every registered adapter for one ad request and waits a
 * bounded time for them. Adapters that are not initialized or still initializing are skipped at
 * once and reported as token failures; each other adapter is asked for a token with a listener
 * that records it in a concurrent map and reports the outcome. A latch sized to the adapter count
 * is counted down once per adapter on each path, so the wait ends early when all have answered, or
 * after timeoutMs otherwise. Tokens present when the wait ends become AdUnitRequest entries.
 */
package app.mediation;

import android.os.SystemClock;

import com.unity3d.mediation.errors.HeaderBiddingTokenError;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.logger.Logger;
import com.unity3d.mediation.mediationadapter.IHeaderBiddingTokenFetchListener;

import app.diagnostics.AdEventListener;
import adnetworks.AdNetworkUtils;
import instantiation.AdUnitRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class HeaderBiddingTokenFetcher implements HeaderBiddingTokenCollector {

    public final AdEventListener metrics;

    /**
     * Keyed by the name passed to registerAdapter; a second registration under the same name
     * replaces the first.
     */
    public final HashMap<String, NetworkAdapter> adaptersByNetwork = new HashMap<>();

    /**
     * Milliseconds; used both as each adapter's fetch timeout and as the overall wait, and never
     * set below 100.
     */
    public long timeoutMs = 100;

    public HeaderBiddingTokenFetcher(AdEventListener metricsReporter) {
        this.metrics = metricsReporter;
    }

    @Override
    public void setTimeout(long timeout) {
        // Values under 100 are ignored rather than clamped: setTimeout(50) keeps the current
        // value, setTimeout(250) sets 250.
        if (timeout < 100) {
            return;
        }
        this.timeoutMs = timeout;
    }

    @Override
    public void registerAdapter(String adNetworkName, NetworkAdapter adapter) {
        if (adNetworkName == null || adNetworkName.isEmpty()) {
            return;
        }

        adaptersByNetwork.put(adNetworkName, adapter);
    }

    @Override
    public ArrayList<AdUnitRequest> fetchTokens(String gameId, String adUnitId) {
        ArrayList<AdUnitRequest> tokenList = new ArrayList<>();
        // No adapters means no tokens, so the empty list is returned without building a latch or
        // waiting.
        if (adaptersByNetwork.isEmpty()) {
            return tokenList;
        }

        ConcurrentHashMap<String, String> tokens = new ConcurrentHashMap<>();
        CountDownLatch latch = new CountDownLatch(adaptersByNetwork.size());

        for (Map.Entry<String, NetworkAdapter> entry : adaptersByNetwork.entrySet()) {
            NetworkAdapter adapter = entry.getValue();
            Enums.AdNetworkName adNetworkName = adapter.getAdNetworkName();
            // Each adapter gets its own start time, so each reported duration covers only that
            // adapter's fetch.
            long startTime = SystemClock.elapsedRealtime();

            // Prepare the error message for any failure related to the token generation.
            String tokenInvalidMsg = "Unable to retrieve header bidding token for ad network: " + adNetworkName + ", " +
                    "adapterVersion: " + AdNetworkUtils.getAdapterVersion(adNetworkName) + ", " +
                    "sdkVersion: " + AdNetworkUtils.getSdkVersion(adNetworkName) + ", " +
                    "due to:";

            // Every branch must count the latch down exactly once; a missing count-down makes the
            // caller wait the full timeout.
            switch (adapter.getState()) {

                // If the adapter has not initialized be sure to let the latch know that we have completed.
                case NOT_INITIALIZED:
                    latch.countDown();

                    metrics.onTokenFailed(gameId, adUnitId, AdNetworkUtils.toAdNetwork(adNetworkName),
                            HeaderBiddingTokenError.AD_NETWORK_FAILED_TO_INITIALIZE,
                            StringConcat.concat(tokenInvalidMsg, " Ad network has not initialized."), AdNetworkUtils.elapsedSince(startTime));

                    break;

                // If the adapter is still initializing report the failed token fetch and let the latch know
                // that we have completed.
                case INITIALIZING:
                    latch.countDown();

                    metrics.onTokenFailed(gameId, adUnitId, AdNetworkUtils.toAdNetwork(adNetworkName),
                            HeaderBiddingTokenError.AD_NETWORK_INITIALIZING,
                            StringConcat.concat(tokenInvalidMsg, " Ad network is still initializing."), AdNetworkUtils.elapsedSince(startTime));

                    break;

                default:
                    IHeaderBiddingTokenFetchListener listener = new IHeaderBiddingTokenFetchListener() {
                        @Override
                        public void onHeaderBiddingTokenReceived(String token) {
                            // A null or empty token is reported as NO_TOKEN and is not stored, so
                            // that network is left out of the request list.
                            if (token == null || token.isEmpty()) {
                                String errorMsg = tokenInvalidMsg + " null or missing token returned by the ad network.";
                                Logger.info(errorMsg);

                                metrics.onTokenFailed(gameId, adUnitId,
                                        AdNetworkUtils.toAdNetwork(adNetworkName),
                                        HeaderBiddingTokenError.NO_TOKEN, errorMsg, AdNetworkUtils.elapsedSince(startTime));
                            } else {
                                // Add the token to the collected tokens.
                                tokens.put(entry.getKey(), token);

                                // A stored token is reported through onShowCompleted with its
                                // elapsed time.
                                metrics.onShowCompleted(gameId, adUnitId, AdNetworkUtils.toAdNetwork(adNetworkName),
                                        AdNetworkUtils.elapsedSince(startTime));
                            }
                            latch.countDown();
                        }

                        @Override
                        public void onHeaderBiddingTokenFailed(HeaderBiddingTokenError error, String message) {
                            long elapsed = AdNetworkUtils.elapsedSince(startTime);
                            String errorMsg = tokenInvalidMsg + " " + message + " Whole token fetch operation took " + elapsed + " ms.";
                            metrics.onTokenFailed(gameId, adUnitId,
                                    AdNetworkUtils.toAdNetwork(entry.getValue().getAdNetworkName()),
                                    error, errorMsg, elapsed);
                            latch.countDown();
                        }
                    };

                    adapter.fetchToken(listener, timeoutMs);
            }
        }

        try {
            // Waits at most timeoutMs after the last fetch was issued, 100 ms by default. A
            // timeout is not treated as an error; whatever tokens arrived are used, and tokens
            // arriving afterwards may be missed.
            latch.await(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers can still see it; the tokens gathered so far
            // are still returned.
            Thread.currentThread().interrupt();
        }

        for (Map.Entry<String, String> tokenEntry : tokens.entrySet()) {
            // Looked up by the same key the token was stored under, so the versions and init
            // parameters come from the adapter that produced the token.
            NetworkAdapter adapter = adaptersByNetwork.get(tokenEntry.getKey());
            tokenList.add(new AdUnitRequest(
                    adapter.getAdNetworkName(),
                    tokens.get(tokenEntry.getKey()),
                    adapter.getInitParameters(),
                    AdNetworkUtils.getAdapterVersion(adapter.getAdNetworkName()),
                    AdNetworkUtils.getSdkVersion(adapter.getAdNetworkName())));
        }

        return tokenList;
    }
}
