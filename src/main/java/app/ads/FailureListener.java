/*
 * Records the ad service as unavailable when a task fails. onFailure launches a coroutine in the
 * activity's lifecycle scope that calls setAdServiceJob with AdNetworkType.UNAVAILABLE and an
 * UnavailableServiceAction built from onComplete.
 */
package app.ads;

import com.google.android.gms.tasks.OnFailureListener;

import app.ads.model.AdNetworkType;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class FailureListener implements OnFailureListener
{
    public final int mode;
    public final AppCompatActivity activity;
    public final Function1 onComplete;

    public FailureListener(AppCompatActivity activity, Function1 onComplete, int mode)
    {
        this.mode = mode;
        this.activity = activity;
        this.onComplete = onComplete;
    }

    @Override
    public void onFailure(Exception it)
    {
        // The exception is not inspected, so every failure leads to the same UNAVAILABLE outcome.
        AdNetworkType serviceType = AdNetworkType.UNAVAILABLE;

        UnavailableServiceAction onPrefsObtained = new UnavailableServiceAction(onComplete);

        // Launched with the default context and start mode.
        BuildersKt.launch(
            LifecycleOwnerKt.getLifecycleScope(this.activity),
            EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
            (scope, continuation) -> SetAdServiceJobKt.setAdServiceJob(
                onPrefsObtained, activity, serviceType, continuation
            )
        );
    }

}
