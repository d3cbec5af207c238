/*
 * Gives token fetching what it needs from one network adapter: its state, a timed token request,
 * its network name and init parameters.
 */
package app.mediation;

import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.IHeaderBiddingTokenFetchListener;

import java.util.Map;

public interface NetworkAdapter {
    AdapterState getState();

    void fetchToken(IHeaderBiddingTokenFetchListener listener, long timeoutMs);

    Enums.AdNetworkName getAdNetworkName();

    Map<String, String> getInitParameters();
}
