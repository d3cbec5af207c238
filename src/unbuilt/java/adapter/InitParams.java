/*
 * Holds the adapter settings read from a mediation configuration: the app key, the GDPR and CCPA
 * consent as "true", "false" or null strings, and an instance id. fromConfiguration reads the raw
 * adapter parameters and the privacy-law map, and uses consentToString to reduce each law's status
 * to one of those three values.
 */
package adapter;

import com.unity3d.mediation.ConsentStatus;
import com.unity3d.mediation.DataPrivacyLaw;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;

import java.util.Map;

public class InitParams {
    public final String appKey;
    public final String gdprConsent;
    public final String ccpaConsent;
    public final String instanceId;

    public InitParams(String appKey, String gdprConsent, String ccpaConsent, String instanceId) {
        this.appKey = appKey;
        this.gdprConsent = gdprConsent;
        this.ccpaConsent = ccpaConsent;
        this.instanceId = instanceId;
    }

    public static InitParams fromConfiguration(MediationAdapterConfiguration config){
        String appId = config.getAdapterParameter("appKey");

        //Retrieve consent(GDPR) and do_not_sell(CCPA) parameters and converts to true/false
        Map<DataPrivacyLaw, ConsentStatus> consents = config.getPrivacyLawParameters();
        String gdprConsent = consentToString(consents.get(DataPrivacyLaw.GDPR));
        String ccpaConsent = consentToString(consents.get(DataPrivacyLaw.CCPA));

        // Default instance id is "0".
        String tmp = config.getAdapterParameter("instanceId");
        // Only a missing parameter falls back to "0"; an empty string is kept as given.
        String instanceId = (tmp == null) ? "0" : tmp;

        return new InitParams(appId, gdprConsent, ccpaConsent, instanceId);
    }

    /**
     * A missing entry or any status other than GIVEN or DENIED gives null, which
     * MetaDataAdapter.applyParams reads as "skip this law".
     */
    public static String consentToString(ConsentStatus x){
        if (x == null){
            return null;
        }
        switch (x){
            case GIVEN: return "true";
            case DENIED: return "false";
            default: return null;
        }
    }
}
