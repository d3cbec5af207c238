/*
 * Fetches an ad unit's configuration from the instantiation service and checks it before returning
 * it. fetchConfiguration is the entry point: it calls requestAdUnitConfiguration, which logs the
 * load start, sends the game id, ad unit id, package name, tokens, privacy data and a PII-scrub
 * flag, and wraps IOExceptions. fetchConfiguration then rejects a missing ad unit or a format that
 * differs from the requesting unit's, and turns every failure into a LoadErrorException with a
 * LoadError code. The event logger is optional; each logging call is skipped when it is null.
 */
package app.mediation;

import com.unity3d.mediation.DataPrivacy;
import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.logger.Logger;

import app.diagnostics.AdEventLogger;
import instantiation.AdUnitRequest;
import instantiation.InstantiationService;

import java.io.IOException;
import java.util.ArrayList;

public class AdUnitConfigFetcher implements ConfigurationProvider {
    public final InstantiationService configFetcher;
    public final AdEventLogger eventTracker;

    public AdUnitConfigFetcher(InstantiationService instantiationService, AdEventLogger adEventLogger) {
        this.configFetcher = instantiationService;
        this.eventTracker = adEventLogger;
    }

    @Override
    public Sdk.ConfigurationResponse fetchConfiguration(MediationAdUnit mediationAdUnit, String requestId, ArrayList<AdUnitRequest> tokenList, String installationId) throws LoadErrorException {
        try {
            Sdk.ConfigurationResponse response = requestAdUnitConfiguration(mediationAdUnit, tokenList, requestId, installationId);
            Logger.finer(response.toString());
            Sdk.ConfigurationResponse.AdUnit adUnit = response.getAdUnit();
            if (adUnit == null) {
                throw new AdUnitException("Requested Ad Unit was not found.");
            }
            Enums.AdUnitFormat adUnitFormat = adUnit.getAdUnitFormat();
            // The requesting unit's ordinal selects the expected format: 1 is REWARDED, 2
            // INTERSTITIAL, 3 BANNER, anything else UNRECOGNIZED. For example, a unit with ordinal
            // 2 expects INTERSTITIAL, so a response saying REWARDED throws below.
            int ordinal = mediationAdUnit.createEventInfo().ordinal();
            if (!adUnitFormat.equals(ordinal != 1 ? ordinal != 2 ? ordinal != 3 ? Enums.AdUnitFormat.UNRECOGNIZED : Enums.AdUnitFormat.BANNER : Enums.AdUnitFormat.INTERSTITIAL : Enums.AdUnitFormat.REWARDED)) {
                throw new AdUnitException("Requested Ad Unit has incorrect format.");
            }
            AdEventLogger adEventLogger = this.eventTracker;
            if (adEventLogger != null) {
                adEventLogger.logSkip(mediationAdUnit.sdk.getGameId(), mediationAdUnit.getAdUnitId(), requestId, installationId);
            }
            return response;
        } catch (AdUnitException e) {
            throw new LoadErrorException("Exception raised while retrieving the Ad Unit Configuration: " + e, LoadError.NETWORK_ERROR);
        } catch (Exception e) {
            throw new LoadErrorException("Unknown error occurred while making load request in ad unit: " + e, LoadError.UNKNOWN);
        }
    }

    public final Sdk.ConfigurationResponse requestAdUnitConfiguration(MediationAdUnit mediationAdUnit, ArrayList<AdUnitRequest> tokenList, String requestId, String installationId) throws AdUnitException {
        try {
            AdEventLogger adEventLogger = this.eventTracker;
            if (adEventLogger != null) {
                adEventLogger.logLoadStart(mediationAdUnit.sdk.getGameId(), mediationAdUnit.getAdUnitId(), requestId, installationId);
            }
            // The scrub_pii flag is read from the app's private preferences and defaults to false
            // when it was never set.
            return this.configFetcher.fetchConfiguration(mediationAdUnit.sdk.getGameId(), mediationAdUnit.getAdUnitId(), mediationAdUnit.packageName, tokenList, DataPrivacy.a(mediationAdUnit.activity), mediationAdUnit.activity.getSharedPreferences("unity_mediation_data+privacy", 0).getBoolean("scrub_pii", false), installationId);
        } catch (IOException e) {
            AdEventLogger adEventLogger = this.eventTracker;
            if (adEventLogger != null) {
                adEventLogger.logTokenFailure(mediationAdUnit.sdk.getGameId(), mediationAdUnit.getAdUnitId(), requestId, installationId);
            }
            throw new AdUnitException("Failed to fetch Ad Unit due to connectivity issues: " + e.getMessage(), e);
        }
    }
}
