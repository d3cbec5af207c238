package app.startup;

import android.content.Context;

import init.InitHelper;

public class InitRunnable implements Runnable {
    public final ContextRef contextRef;

    /**
     * Create a new runnable that initializes the helper with the referenced context.
     *
     * @param contextRef  the context's {@link ContextRef}
     */
    public InitRunnable(ContextRef contextRef) {
        this.contextRef = contextRef;
    }

    @Override
    public void run() {
        // Skips the work if the helper is already initialized, so running this more than once does
        // no harm.
        if (!InitHelper.isInitialized()) {
            Context context = contextRef.reference.get();
            // The helper receives the application context rather than the referenced one.
            InitHelper.instance.initialize(context.getApplicationContext());
        }
    }
}
