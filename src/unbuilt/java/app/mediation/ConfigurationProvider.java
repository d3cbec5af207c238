/*
 * Fetches the configuration for one load from the ad unit, request id, collected tokens and
 * installation id, or throws LoadErrorException.
 */
package app.mediation;

import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;

import java.util.ArrayList;

import instantiation.AdUnitRequest;

public interface ConfigurationProvider {
    Sdk.ConfigurationResponse fetchConfiguration(
            MediationAdUnit adUnit,
            String requestId,
            ArrayList<AdUnitRequest> tokenList,
            String installationId) throws LoadErrorException;
}
