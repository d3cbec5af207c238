/*
 * Bridges SDK initialization to a deferred ad load: on success it reruns the ad unit's load with
 * the same listener, and on failure it turns the outcome into a SDK_NOT_INITIALIZED load error.
 */
package app.mediation;

import com.unity3d.mediation.IInitializationListener;
import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.errors.SdkInitializationError;

import listeners.LoadListener;

import loadresults.LoadResultHolder;

public class InitializationCallback implements IInitializationListener
{
    public final MediationAdUnit adWrapper;
    public final LoadListener callback;

    public InitializationCallback(MediationAdUnit adWrapper, LoadListener callback)
    {
        this.adWrapper = adWrapper;
        this.callback = callback;
    }

    @Override
    public void onInitializationComplete()
    {
        this.adWrapper.load(this.callback);
    }

    /**
     * The listener must be a LoadResultHolder; the SdkInitializationError value is dropped and
     * only the reason text is passed on.
     */
    @Override
    public void onInitializationFailed(SdkInitializationError error, String reason)
    {
        ((LoadResultHolder) this.callback).onFailed(LoadError.SDK_NOT_INITIALIZED, reason);
    }
}
