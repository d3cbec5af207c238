/*
 * Keeps adapters by network name and gathers their header-bidding tokens for one ad request within
 * a settable timeout.
 */
package app.mediation;

import java.util.ArrayList;

import instantiation.AdUnitRequest;

public interface HeaderBiddingTokenCollector {
    void registerAdapter(String adNetworkStr, NetworkAdapter adapter);

    void setTimeout(long timeoutMs);

    ArrayList<AdUnitRequest> fetchTokens(String gameId, String adUnitId);
}
