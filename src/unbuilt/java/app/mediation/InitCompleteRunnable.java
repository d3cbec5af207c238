/*
 * Runnable that tells an initialization listener that initialization has completed, for posting to
 * a handler.
 */
package app.mediation;

import com.unity3d.mediation.IInitializationListener;

public final class InitCompleteRunnable implements Runnable {
    public final int kind;
    public final IInitializationListener listener;

    @Override
    public final void run() {
        // kind is ignored; every value reaches the default case.
        switch (kind) {
            default:
                listener.onInitializationComplete();
                break;
        }

    }


    public InitCompleteRunnable(IInitializationListener initializationListener, int i) {
        kind = i;
        listener = initializationListener;
    }
}
