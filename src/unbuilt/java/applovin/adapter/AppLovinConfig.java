/*
 * Builds an immutable set of AppLovin adapter settings from a mediation adapter configuration. The
 * SDK key, zone id and age restriction are copied as raw parameter strings. GDPR and CCPA consent
 * states become the strings "true", "false" or null. AppLovinInitializer later parses these
 * strings with Boolean.parseBoolean and skips any setting left null.
 */
package applovin.adapter;

import com.unity3d.mediation.ConsentStatus;
import com.unity3d.mediation.DataPrivacyLaw;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;

import java.util.Map;

public class AppLovinConfig {
    public final String sdkKey;
    public final String zoneId;
    public final String gdprConsent;
    public final String ageRestriction;
    public final String doNotSell;

    public AppLovinConfig(String sdkKey,
                             String zoneId,
                             String gdprConsent,
                             String ageRestriction,
                             String doNotSell) {
        this.sdkKey = sdkKey;
        this.zoneId = zoneId;
        this.gdprConsent = gdprConsent;
        this.ageRestriction = ageRestriction;
        this.doNotSell = doNotSell;
    }

    /**
     * Each privacy law yields a string only for GIVEN or DENIED. A missing map entry or any other
     * status leaves the value null, which means nothing is applied for that law. The map returned
     * by getPrivacyLawParameters is used without a null check.
     */
    public static AppLovinConfig fromConfiguration(MediationAdapterConfiguration configuration) {
        String sdkKey = configuration.getAdapterParameter("sdkKey");
        String zoneId = configuration.getAdapterParameter("zoneId");
        String ageRestriction = configuration.getAdapterParameter("ageRestriction");

        Map<DataPrivacyLaw, ConsentStatus> parameters = configuration.getPrivacyLawParameters();

        String gdprConsent = null;
        ConsentStatus gdprConsentStatus = parameters.get(DataPrivacyLaw.GDPR);
        if (gdprConsentStatus != null) {
            switch (gdprConsentStatus) {
                case GIVEN:
                    gdprConsent = "true";
                    break;
                case DENIED:
                    gdprConsent = "false";
                    break;
                default:
                    break;
            }
        }

        // Consent given under CCPA means the user's data may be sold
        String doNotSell = null;
        // The CCPA mapping is the inverse of the GDPR one. GIVEN becomes doNotSell "false" and
        // DENIED becomes "true", whereas GDPR GIVEN becomes "true".
        ConsentStatus ccpaConsentStatus = parameters.get(DataPrivacyLaw.CCPA);
        if (ccpaConsentStatus != null) {
            switch (ccpaConsentStatus) {
                case GIVEN:
                    doNotSell = "false";
                    break;
                case DENIED:
                    doNotSell = "true";
                    break;
                default:
                    break;
            }
        }

        return new AppLovinConfig(
                sdkKey,
                zoneId,
                gdprConsent,
                ageRestriction,
                doNotSell);
    }

    /**
     * Returns "" instead of null, so callers can test isEmpty() directly. AppLovinInitializer
     * treats an empty key as the cue to look for a key in the app manifest.
     */
    public String getSdkKey() {
        return sdkKey == null ? "" : sdkKey;
    }
}
