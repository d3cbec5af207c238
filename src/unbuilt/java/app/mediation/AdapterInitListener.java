/*
 * Wraps an adapter's initialization listener so the wrapper's state is updated before the callback
 * is forwarded.
 */
package app.mediation;

import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;

public class AdapterInitListener implements IMediationInitializationListener {
    public final IMediationInitializationListener listener;
    public final AdapterWrapper adapterWrapper;

    public AdapterInitListener(AdapterWrapper adapterWrapper, IMediationInitializationListener iMediationInitializationListener) {
        this.adapterWrapper = adapterWrapper;
        this.listener = iMediationInitializationListener;
    }

    @Override
    public void onInitialized() {
        // Compare-and-set leaves the state untouched unless it is still INITIALIZING, so a wrapper
        // already reset is not marked initialized.
        this.adapterWrapper.state.compareAndSet(AdapterState.INITIALIZING, AdapterState.INITIALIZED);
        this.listener.onInitialized();
    }

    @Override
    public void onFailed(AdapterInitializationError adapterInitializationError, String str) {
        // Failure resets unconditionally, whatever the current state.
        this.adapterWrapper.state.set(AdapterState.UNINITIALIZED);
        this.listener.onFailed(adapterInitializationError, str);
    }
}
