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

/**
 * Fetches an ad unit's configuration and checks that the returned format matches the requested ad
 * unit.
 */
public class AdUnitConfigFetcher implements ConfigurationProvider {
    public final InstantiationService configFetcher;
    public final AdEventLogger eventTracker;

    public AdUnitConfigFetcher(InstantiationService instantiationService, AdEventLogger adEventLogger) {
        this.configFetcher = instantiationService;
        this.eventTracker = adEventLogger;
    }

    @Override
    public Sdk.ConfigurationResponse fetchConfiguration(MediationAdUnit mediationAdUnit, String str, ArrayList<AdUnitRequest> arrayList, String str2) throws LoadErrorException {
        try {
            Sdk.ConfigurationResponse configurationResponseRequestAdUnitConfiguration = requestAdUnitConfiguration(mediationAdUnit, arrayList, str, str2);
            Logger.finer(configurationResponseRequestAdUnitConfiguration.toString());
            Sdk.ConfigurationResponse.AdUnit adUnit = configurationResponseRequestAdUnitConfiguration.getAdUnit();
            if (adUnit == null) {
                throw new AdUnitException("Requested Ad Unit was not found.");
            }
            Enums.AdUnitFormat adUnitFormat = adUnit.getAdUnitFormat();
            int ordinal = mediationAdUnit.createEventInfo().ordinal();
            // Ordinal 1 maps to REWARDED, 2 to INTERSTITIAL and 3 to BANNER; any other ordinal
            // expects UNRECOGNIZED.
            if (!adUnitFormat.equals(ordinal != 1 ? ordinal != 2 ? ordinal != 3 ? Enums.AdUnitFormat.UNRECOGNIZED : Enums.AdUnitFormat.BANNER : Enums.AdUnitFormat.INTERSTITIAL : Enums.AdUnitFormat.REWARDED)) {
                throw new AdUnitException("Requested Ad Unit has incorrect format.");
            }
            AdEventLogger adEventLogger = this.eventTracker;
            // The event tracker is optional; logging is skipped when it is null.
            if (adEventLogger != null) {
                adEventLogger.logSkip(mediationAdUnit.sdk.getGameId(), mediationAdUnit.getAdUnitId(), str, str2);
            }
            return configurationResponseRequestAdUnitConfiguration;
        } catch (AdUnitException e2) {
            throw new LoadErrorException("Exception raised while retrieving the Ad Unit Configuration: " + e2, LoadError.NETWORK_ERROR);
        } catch (Exception e3) {
            throw new LoadErrorException("Unknown error occurred while making load request in ad unit: " + e3, LoadError.UNKNOWN);
        }
    }

    public final Sdk.ConfigurationResponse requestAdUnitConfiguration(MediationAdUnit mediationAdUnit, ArrayList<AdUnitRequest> arrayList, String str, String str2) throws AdUnitException {
        try {
            AdEventLogger adEventLogger = this.eventTracker;
            if (adEventLogger != null) {
                adEventLogger.logLoadStart(mediationAdUnit.sdk.getGameId(), mediationAdUnit.getAdUnitId(), str, str2);
            }
            // The scrub_pii flag defaults to false when it has never been stored.
            return this.configFetcher.fetchConfiguration(mediationAdUnit.sdk.getGameId(), mediationAdUnit.getAdUnitId(), mediationAdUnit.packageName, arrayList, DataPrivacy.a(mediationAdUnit.activity), mediationAdUnit.activity.getSharedPreferences("unity_mediation_data+privacy", 0).getBoolean("scrub_pii", false), str2);
        } catch (IOException e2) {
            AdEventLogger adEventLogger2 = this.eventTracker;
            if (adEventLogger2 != null) {
                adEventLogger2.logTokenFailure(mediationAdUnit.sdk.getGameId(), mediationAdUnit.getAdUnitId(), str, str2);
            }
            // Keeps the IOException as the cause so it can be traced from the wrapped error.
            throw new AdUnitException("Failed to fetch Ad Unit due to connectivity issues: " + e2.getMessage(), e2);
        }
    }
}
