package app.ads;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnSuccessListener;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import app.ads.model.AdContainerLook;
import app.ads.model.AppCredential;

import config.ConfigTasks;
import config.FetchContinuation;

import common.Checks;

import coroutines.BuildersKt;

import lifecycle.LifecycleScopes;

import host.ComponentHost;

import oc.Function1;

import tasks.TaskContinuation;

import values.ConfigValues;

/**
 * Works in two stages. Mode 0 receives a Void result and starts fetching and activating the remote
 * config. Any other mode receives the Boolean result and applies the values.
 */
public final class FetchSuccessListener implements OnSuccessListener
{
    public final int mode;
    public final FirebaseRemoteConfig remoteConfig;
    public final String keyRemote;

    public final ComponentHost activity;
    public final AdContainerLook adContainerLook;
    public final AppCredential appCredential;
    public final Function1 onComplete;

    public FetchSuccessListener(
        FirebaseRemoteConfig remoteConfig, String keyRemote,

        ComponentHost activity,
        AdContainerLook adContainerLook,
        AppCredential appCredential,
        Function1 onComplete,
        int mode)
    {
        this.mode = mode;
        this.remoteConfig = remoteConfig;
        this.keyRemote = keyRemote;

        this.activity = activity;
        this.adContainerLook = adContainerLook;
        this.appCredential = appCredential;
        this.onComplete = onComplete;
    }

    @Override
    public void onSuccess(Object it)
    {
        switch (mode) {
            case 0: {
                // Fetch the remote config, then come back here in mode 1
                Void aVoid = (Void) it;

                Checks.checkNotNullParameter(remoteConfig, "$remoteConfig");
                Checks.checkNotNullParameter(keyRemote, "$keyRemote");

                Checks.checkNotNullParameter(activity, "$activity");
                Checks.checkNotNullParameter(adContainerLook, "$adContainerLook");
                Checks.checkNotNullParameter(appCredential, "$appCredential");
                Checks.checkNotNullParameter(onComplete, "$onComplete");

                ConfigFetchHandler fetchHandler = remoteConfig.fetchHandler;
                // The minimum fetch interval is in seconds. The library default is used when the
                // metadata holds none.
                long minimumFetchInterval = fetchHandler.frcMetadata.frcMetadata.getLong(
                    "minimum_fetch_interval_in_seconds",
                    ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS);

                // The fetch result is dropped and TaskContinuation runs next. Success comes back
                // to this class in mode 1. A failure of the final task goes to FailureListener,
                // which marks the service unavailable.
                fetchHandler.fetchedConfigsCache.get()
                    .continueWithTask(fetchHandler.executor, new FetchContinuation(fetchHandler, minimumFetchInterval))
                    .onSuccessTask(ConfigTasks.IGNORE_RESULT)
                    .onSuccessTask(remoteConfig.executor, new TaskContinuation(remoteConfig, 0))
                    .addOnSuccessListener(new FetchSuccessListener(
                        remoteConfig, keyRemote, activity, adContainerLook, appCredential, onComplete, 1))
                    .addOnFailureListener(new FailureListener(activity, onComplete, 1));
                return;
            }
            default: {
                // Read the fetched values, store the ad limiter and start the ad setup
                Boolean activated = (Boolean) it;

                Checks.checkNotNullParameter(remoteConfig, "$remoteConfig");
                Checks.checkNotNullParameter(keyRemote, "$keyRemote");

                Checks.checkNotNullParameter(activity, "$activity");
                Checks.checkNotNullParameter(adContainerLook, "$adContainerLook");
                Checks.checkNotNullParameter(appCredential, "$appCredential");
                Checks.checkNotNullParameter(onComplete, "$onComplete");

                // Both strings are read after activation and passed to RemoteConfigFetchAction.
                String remoteValue = remoteConfig.getString(keyRemote);

                String res = remoteConfig.getString("server_url");

                ConfigValues configValues = remoteConfig.getHandler;

                // The lookup order is the active value, then the default, then 0.0. Only the last
                // case is logged.
                Double pendingValue = ConfigValues.getDouble(configValues.active, "ad_limiter_seconds");
                double minutes = 0.0;

                if (pendingValue != null) {
                    configValues.put("ad_limiter_seconds", ConfigValues.copy(configValues.active));
                    minutes = pendingValue;
                } else {
                    Double aDouble = ConfigValues.getDouble(configValues.defaults, "ad_limiter_seconds");

                    if (aDouble != null) {
                        minutes = aDouble;
                    } else {
                        ConfigValues.logMissingValue("ad_limiter_seconds", "Double");
                        minutes = 0.0;
                    }
                }

                // Mode 0 is a private preferences file. apply() writes in the background, so a
                // read right after may still see the old value.
                SharedPreferences.Editor editor = activity.getSharedPreferences("QuickLimiter", 0).edit();

                // The cast truncates toward zero, so 90.7 is stored as 90.
                int secondsToPermit = (int)minutes;

                String activationTimeKey = "key_dynamic_ad_limiter_seconds";
                editor.putInt(
                    activationTimeKey, secondsToPermit
                ).apply();

                RemoteConfigFetchAction onPrefsObtained = new RemoteConfigFetchAction(
                    activity,
                    appCredential,
                    remoteConfig,
                    remoteValue,
                    res,
                    onComplete
                );

                // Runs in the activity's lifecycle scope. As in FailureListener, mask 3 leaves
                // context and start mode at their defaults.
                BuildersKt.launch(
                    LifecycleScopes.getLifecycleScope(activity),
                    null,
                    0,
                    new FirstConfigPrefsCoroutine(
                        onPrefsObtained,
                        activity,
                        adContainerLook,
                        null
                        ),
                    3,
                    null
                );
                return;
            }
        }
    }

}
