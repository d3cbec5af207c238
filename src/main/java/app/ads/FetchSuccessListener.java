package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnSuccessListener;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.ads.model.AdContainerLook;
import app.ads.model.AppCredential;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Works in two stages. Mode 0 receives a Void result and starts fetching and activating the remote
 * config. Any other mode receives the Boolean result and applies the values.
 */
public final class FetchSuccessListener implements OnSuccessListener
{
    public final int mode;
    public final FirebaseRemoteConfig remoteConfig;
    public final String keyRemote;

    public final AppCompatActivity activity;
    public final AdContainerLook adContainerLook;
    public final AppCredential appCredential;
    public final Function1 onComplete;

    public FetchSuccessListener(
        FirebaseRemoteConfig remoteConfig, String keyRemote,

        AppCompatActivity activity,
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

                // Success comes back to this class in mode 1. A failure goes to FailureListener,
                // which marks the service unavailable.
                remoteConfig.fetchAndActivate()
                    .addOnSuccessListener(new FetchSuccessListener(
                        remoteConfig, keyRemote, activity, adContainerLook, appCredential, onComplete, 1))
                    .addOnFailureListener(new FailureListener(activity, onComplete, 1));
                return;
            }
            default: {
                // Read the fetched values, store the ad limiter and start the ad setup

                // Both strings are read after activation and passed to RemoteConfigFetchAction.
                String remoteValue = remoteConfig.getString(keyRemote);

                String serverUrl = remoteConfig.getString("server_url");

                // The active value, else the default, else 0.0.
                double seconds = remoteConfig.getDouble("ad_limiter_seconds");

                // A private preferences file. apply() writes in the background, so a read right
                // after may still see the old value.
                SharedPreferences.Editor editor = activity.getSharedPreferences("QuickLimiter", Context.MODE_PRIVATE).edit();

                // The cast truncates toward zero, so 90.7 is stored as 90.
                int secondsToPermit = (int)seconds;

                editor.putInt(
                    "key_dynamic_ad_limiter_seconds", secondsToPermit
                ).apply();

                RemoteConfigFetchAction onPrefsObtained = new RemoteConfigFetchAction(
                    activity,
                    appCredential,
                    remoteConfig,
                    remoteValue,
                    serverUrl,
                    onComplete
                );

                // Runs in the activity's lifecycle scope, as in FailureListener with the default
                // context and start mode.
                BuildersKt.launch(
                    LifecycleOwnerKt.getLifecycleScope(activity),
                    EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT,
                    (scope, continuation) -> FirstConfigPrefsCoroutineKt.firstConfigPrefsCoroutine(
                        onPrefsObtained,
                        activity,
                        adContainerLook,
                        continuation
                        )
                );
                return;
            }
        }
    }

}
