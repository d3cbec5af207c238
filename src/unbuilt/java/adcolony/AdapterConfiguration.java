package adcolony;

import com.unity3d.mediation.ConsentStatus;
import com.unity3d.mediation.DataPrivacyLaw;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;

import java.util.Map;

/**
 * Helper class for AdColony adapter configuration.
 * Maps configuration data to AdColony's dialects.
 */
public class AdapterConfiguration {

    /**
     * The key in the internal configuration is "appId"
     */
    public final String appId;
    /**
     * The key in the internal configuration is "zoneId"
     */
    public final String zoneId;

    /**
     * The key in the internal configuration is "configuredZoneIds"
     *
     * Value for this field has the following format: "zone1,zone2,zone3"
     */
    public final String[] zoneIds;


    /**
     * Consent strings are "1" for given and "0" for denied, or null when unknown.
     */
    public final String gdprStatus;

    public final String ccpaStatus;
    public final String adMarkup;

    public AdapterConfiguration(String appId, String[] zoneIds, String zoneId, String gdprStatus, String ccpaStatus, String adMarkup) {
        this.appId = appId;
        this.zoneId = zoneId;
        this.zoneIds = zoneIds;
        this.gdprStatus = gdprStatus;
        this.ccpaStatus = ccpaStatus;
        this.adMarkup = adMarkup;
    }

    /**
     * Maps {@link MediationAdapterConfiguration} to the internal {@link AdapterConfiguration} data holder.
     *
     * @param configuration raw adapter configuration coming from the mediation SDK's core.
     * @return AdapterConfiguration of the AdColony specifically adapted to be used further.
     */
    public static AdapterConfiguration fromConfiguration(MediationAdapterConfiguration configuration) {
        final Map<DataPrivacyLaw, ConsentStatus> privacyLawParameters = configuration.getPrivacyLawParameters();
        final String appId = configuration.getAdapterParameter("appId");
        final String zoneId = configuration.getAdapterParameter("zoneId");

        final String zoneIdsString = configuration.getAdapterParameter("configuredZoneIds");
        final String[] zoneIds;
        // A null or empty string gives no zones rather than one empty zone.
        if (zoneIdsString == null || zoneIdsString.isEmpty()) {
            zoneIds = new String[0];
        } else {
            // Split on commas without trimming, so "a, b" gives "a" and " b".
            zoneIds = zoneIdsString.split(",");
        }

        final String gdpr = consentStatusToString(privacyLawParameters.get(DataPrivacyLaw.GDPR));
        final String ccpa = consentStatusToString(privacyLawParameters.get(DataPrivacyLaw.CCPA));

        final String adm = configuration.getAdapterParameter("adm");

        return new AdapterConfiguration(appId, zoneIds, zoneId, gdpr, ccpa, adm);
    }

    /**
     * Any status other than GIVEN or DENIED, null included, maps to null.
     */
    public static String consentStatusToString(ConsentStatus status) {
        if (status == null) {
            return null;
        }
        switch (status) {
            case GIVEN:
                return "1";
            case DENIED:
                return "0";
            default:
                return null;
        }
    }

    /**
     * Never returns null, so callers can take length and iterate without checks.
     */
    public String[] getZoneIds() {
        return zoneIds != null ? zoneIds : new String[0];
    }

    /**
     * Never null; an absent app id becomes "", which doInitialize rejects.
     */
    public String getAppId() {
        return appId != null ? appId : "";
    }

    public String getZoneId() {
        return zoneId != null ? zoneId : "";
    }
}
