/*
 * Sets up the AdColony SDK for one app id and hands out interstitial and rewarded ad objects. Both
 * initialize entry points resolve the Application and a zone list, then pass them to doInitialize.
 * doInitialize checks the app id, decides whether configure must run, and reports to the listener.
 * The static fields hold the last app id, zones and success flag. They are shared by every adapter
 * instance and are read by isZoneNotConfigured.
 */
package adcolony;

import android.app.Application;
import android.content.Context;

import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.MediationAdaptersManager;

import utils.AdColonyUtils;

import java.util.Arrays;

import mediation.adcolony.AdColonyProvider;

/**
 * Adapter for AdColony network, supports only Interstitial and Rewarded ad formats.
 */
public class AdColonyAdapter implements AdapterFacade {

    /**
     * Set from the result of the last configure call, so a failed configure resets it to false.
     */
    public static boolean initialized = false;

    public static String configuredAppId;

    public static String[] configuredZoneIds;

    @Override
    public void initialize(Context context, AdapterConfiguration adapterConfiguration, IMediationInitializationListener listener) {
        final Application application = (Application) context.getApplicationContext();
        // Reuses the zones recorded by the last configure, or an empty array before any, rather
        // than zones from adapterConfiguration.
        doInitialize(application, configuredZoneIds != null ? configuredZoneIds : new String[0], adapterConfiguration, listener);
    }

    @Override
    public InterstitialAd createInterstitialAd() {
        return new AdColonyInterstitialAd();
    }

    @Override
    public boolean isZoneNotConfigured(String zoneId) {
        // Before any configure attempt configuredZoneIds is null, and no zone is configured.
        return zoneId == null
                || zoneId.isEmpty()
                || configuredZoneIds == null
                || !Arrays.asList(configuredZoneIds).contains(zoneId);
    }

    @Override
    public void initializeFromConfiguration(Context context, AdapterConfiguration configuration, IMediationInitializationListener initializationListener) {
        final Application application = (Application) context.getApplicationContext();
        // getZoneIds substitutes an empty array for null, so doInitialize can read zoneIds.length.
        doInitialize(application, configuration.getZoneIds(), configuration, initializationListener);
    }

    @Override
    public RewardedAd createRewardedAd() {
        return new AdColonyRewardedAd();
    }

    public final synchronized void doInitialize(
            Application application,
            String[] zoneIds,
            AdapterConfiguration adapterConfiguration,
            IMediationInitializationListener listener
    ) {
        final String appId = adapterConfiguration.getAppId();
        if (appId == null || appId.isEmpty()) {
            // AppId is empty. Configuration failed
            if (listener != null) {
                listener.onFailed(AdapterInitializationError.ADAPTER_PARAM_FAILURE, "AdColony's initialization failed. Cannot be configured with an empty appID");
            }
            return;
        }
        // Once configured, a different app id is refused; after a failed configure initialized is
        // false, so another app id may be tried.
        if (initialized && !appId.equals(configuredAppId)) {
            // Already initialized with a different appId
            if (listener != null) {
                listener.onFailed(AdapterInitializationError.ADAPTER_PARAM_FAILURE, "AdColony's initialization failed. "
                        + "AdColony already configured with another appID");
            }
            return;
        }

        boolean needSdkConfiguration = true;
        if (initialized) {
            // Configure is skipped only when the new list has the same length and every new zone
            // is already recorded; e.g. recorded {z1,z2} with new {z2,z1} skips, while new {z1,z3}
            // or {z1} reconfigures.
            if (configuredZoneIds != null && zoneIds.length == configuredZoneIds.length) {
                // Reconfigure unless the same zoneIds are already configured
                needSdkConfiguration = !Arrays.asList(configuredZoneIds).containsAll(Arrays.asList(zoneIds));
            }
        }

        if (needSdkConfiguration) {
            final boolean success = AdColonyUtils.configure(application, AdColonyUtils.createOptions(adapterConfiguration), appId, zoneIds);
            if (listener != null) {
                if (success) {
                    listener.onInitialized();
                    MediationAdaptersManager.INSTANCE.logAdapterInfo(AdColonyProvider.AD_COLONY_NETWORK);
                } else {
                    listener.onFailed(AdapterInitializationError.ADAPTER_PARAM_FAILURE, "AdColony's initialization failed. Passed data invalid");
                }
            }
            // These record the app id and the zones that configure was called with.
            configuredAppId = appId;
            configuredZoneIds = zoneIds;
            // A failed configure leaves initialized false, so the next call runs configure again.
            initialized = success;
        } else {
            // No new zoneIds -> no need to call configure again
            com.adcolony.sdk.a_2.i(AdColonyUtils.createOptions(adapterConfiguration));
            if (listener != null) {
                listener.onInitialized();
            }
            MediationAdaptersManager.INSTANCE.logAdapterInfo(AdColonyProvider.AD_COLONY_NETWORK);
        }
    }
}
