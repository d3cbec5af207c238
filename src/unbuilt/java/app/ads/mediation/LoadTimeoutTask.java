/*
 * Runs when a load timer expires. It logs the loader's state and reports a timeout only if the
 * loader still moves from LOAD_IN_PROGRESS to NOT_LOADED. The report goes to the loader's
 * callback, cast to Dispatcher, as an AdError together with the elapsed load time.
 */
package app.ads.mediation;

import java.util.TimerTask;

import errors.AdError;
import events.LoadListener;

public class LoadTimeoutTask extends TimerTask {
    public final Loader loader;

    public LoadTimeoutTask(Loader owner) {
        this.loader = owner;
    }

    @Override
    public void run() {
        Loader owner = this.loader;
        owner.logState("load timed out state=" + owner.getState());
        Loader owner2 = this.loader;
        // When transition returns false, only the log line is written and no failure is reported.
        if (owner2.transition(BaseLoader.LoaderState.LOAD_IN_PROGRESS, BaseLoader.LoaderState.NOT_LOADED)) {
            long now = com.facebook.login.h_2.a();
            Loader owner3 = this.loader;
            long loadTime = now - owner3.loadStartTime;
            LoadListener callback = owner3.callback;
            AdError adError = new AdError(1052, "load timed out", 1);
            ((Dispatcher) callback).onFailed(adError, owner3, loadTime);
        }
    }
}
