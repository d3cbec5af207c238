/*
 * Declares the two blocking calls a client makes to the instantiation service, one fetching app
 * initialization data and one fetching the ad waterfall configuration for a single ad unit, each
 * returning a parsed protobuf response or throwing IOException.
 */
package instantiation;

import com.unity3d.mediation.ConsentStatus;
import com.unity3d.mediation.DataPrivacyLaw;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

/**
 * This interface creates a model for the API and the function calls available
 */
public interface InstantiationService {

    /**
     * Returns the waterfall for one ad unit; consent, tracking limits and adapter details travel
     * with the request.
     */
    Sdk.ConfigurationResponse fetchConfiguration(String gameId, String adUnitId,
                                                 String bundleId, ArrayList<AdUnitRequest> request,
                                                 Map<DataPrivacyLaw, ConsentStatus> consentMap,
                                                 boolean isLimitAdTracking,
                                                 String installationId) throws IOException;

    Sdk.InitializationResponse fetchInitialization(String appId, String installationId,
                                                   Map<DataPrivacyLaw, ConsentStatus> consentMap) throws IOException;
}
