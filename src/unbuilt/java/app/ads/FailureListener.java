package app.ads;

import com.google.android.gms.tasks.OnFailureListener;

import app.ads.model.AdNetworkType;

import common.Checks;

import coroutines.BuildersKt;

import lifecycle.LifecycleScopes;

import host.ComponentHost;

import oc.Function1;

/**
 * On failure, records AdNetworkType.UNAVAILABLE as the ad service type and then hands onComplete
 * to UnavailableServiceAction.
 */
public final class FailureListener implements OnFailureListener
{
    public final int mode;
    public final ComponentHost activity;
    public final Function1 onComplete;

    public FailureListener(ComponentHost activity, Function1 onComplete, int mode)
    {
        this.mode = mode;
        this.activity = activity;
        this.onComplete = onComplete;
    }

    @Override
    public void onFailure(Exception it)
    {
        AdNetworkType serviceType = AdNetworkType.UNAVAILABLE;

        Checks.checkNotNullParameter(activity, "$activity");
        Checks.checkNotNullParameter(onComplete, "$onComplete");
        Checks.checkNotNullParameter(it, "it");

        String message = Checks.stringPlus("Service type -> ", serviceType);

        Checks.checkNotNullParameter(message, "message");

        UnavailableServiceAction onPrefsObtained = new UnavailableServiceAction(onComplete);

        // The mask 3 marks the first two arguments as defaulted, so launch uses its own context
        // and start mode instead of null and 0.
        BuildersKt.launch(
            LifecycleScopes.getLifecycleScope(this.activity),
            null, 0,
            new SetAdServiceJob(
                onPrefsObtained, activity, serviceType, null
            ),
            3, null
        );
    }

}
