/*
 * Coordinates AppLovin SDK startup for all callers that share INSTANCE, and queues each caller's
 * listener until the attempt in progress finishes. The first caller to set the initializing flag
 * creates the SDK, either from the configured key or, when a manifest key exists, from the context
 * alone. It then applies the GDPR, age and do-not-sell settings from the config and starts the
 * SDK. The completion callback marks the instance initialized and drains the queue, while a
 * missing key drains it with failures. Callers that arrive later either return at once because the
 * SDK is initialized, or only enqueue their listener while setup is under way.
 */
package applovin.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicReference;

public class AppLovinInitializer implements MediationInitializer {
    public static final AppLovinInitializer INSTANCE = new AppLovinInitializer();
    /**
     * Both flags start null, and the code reads null as false. AtomicReference lets initialize
     * read and set the flag as one atomic getAndSet.
     */
    public final AtomicReference<Boolean> initializing = new AtomicReference<>();
    public final AtomicReference<Boolean> initialized = new AtomicReference<>();
    /**
     * Listeners waiting for the result of the current attempt. Each listener is removed by poll as
     * it is notified of success or failure.
     */
    public final ConcurrentLinkedQueue<IMediationInitializationListener> pendingListeners =
            new ConcurrentLinkedQueue<>();

    public AppLovinSdk sdk;

    public void initialize(Context context,
                          AppLovinConfig config,
                          IMediationInitializationListener listener) {
        // A listener that arrives after a successful startup is answered right away and is never
        // queued.
        if (isInitialized()) {
            listener.onInitialized();

            return;
        }
        // The listener is queued before the flag check, so a caller that loses the race is still
        // notified when the winning call drains the queue.
        pendingListeners.add(listener);
        // The flag is read and set to true in one step, so only the first of concurrent callers
        // reaches the setup below.
        Boolean initializing = this.initializing.getAndSet(true);
        if (initializing != null && initializing) {
            return;
        }
        final String sdkKey = config.getSdkKey();
        if (!sdkKey.isEmpty()) {
            AppLovinSdkSettings settings = new AppLovinSdkSettings(context);
            this.sdk = AppLovinSdk.getInstance(sdkKey, settings, context);
        }
        else {
            // Without an explicit key, the SDK can only be used if the manifest provides one
            boolean foundKey = false;
            PackageManager packageManager = context.getPackageManager();
            try {
                // This only checks that a non-empty applovin.sdk.key meta-data entry exists. The
                // value itself is not passed on, and getInstance(context) is called without it.
                ApplicationInfo packageInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle data = packageInfo.metaData;
                if (data != null) {
                    String sdkKeyInManifest = data.getString("applovin.sdk.key");
                    if (sdkKeyInManifest != null && !sdkKeyInManifest.isEmpty()) {
                        foundKey = true;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // If the package is not found, foundKey stays false and setup ends in the failure
                // branch below.
                e.printStackTrace();
            }

            if (foundKey) {
                this.sdk = AppLovinSdk.getInstance(context);
            } else {
                // A null sdk sends every queued listener to onFailed below.
                this.sdk = null;
            }
        }

        // Each privacy setting is applied only when the config has a value for it.
        // Boolean.parseBoolean turns "true" (in any case) into true and any other text, such as
        // "false", into false.
        if (config.gdprConsent != null) {
            String gdprConsent = config.gdprConsent;
            boolean hasUserConsent = Boolean.parseBoolean(gdprConsent);
            AppLovinPrivacySettings.setHasUserConsent(hasUserConsent, context);
        }

        if (config.ageRestriction != null) {
            String ageRestriction = config.ageRestriction;
            boolean isAgeRestrictedUser = Boolean.parseBoolean(ageRestriction);
            AppLovinPrivacySettings.setIsAgeRestrictedUser(isAgeRestrictedUser, context);
        }

        if (config.doNotSell != null) {
            String doNotSell = config.doNotSell;
            boolean doNotSellBoolean = Boolean.parseBoolean(doNotSell);
            AppLovinPrivacySettings.setDoNotSell(doNotSellBoolean, context);
        }

        if (this.sdk != null) {
            // Runs when the SDK reports completion. initialized is set before the queue is
            // drained, so a concurrent initialize call that sees it answers its own listener
            // directly instead of enqueuing.
            this.sdk.initializeSdk(configuration -> {
                this.initialized.set(true);
                IMediationInitializationListener initializationListener;
                while ((initializationListener = this.pendingListeners.poll()) != null) {
                    initializationListener.onInitialized();
                }
                this.initializing.set(false);
            });
        }
        else {
            IMediationInitializationListener initializationListener;
            while ((initializationListener = this.pendingListeners.poll()) != null) {
                initializationListener.onFailed(AdapterInitializationError.ADAPTER_PARAM_FAILURE, "SDK key not found or is missing in the manifest");
            }
            // Clearing the flag after a failure lets a later initialize call start a new attempt,
            // for example with a config that carries a key.
            this.initializing.set(false);
        }
    }

    /**
     * Returns true only after a successful SDK startup. A failed attempt leaves it false.
     */
    public boolean isInitialized() {
        Boolean isInit = this.initialized.get();

        return (isInit != null && isInit);
    }
}
