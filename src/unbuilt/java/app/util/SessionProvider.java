/*
 * Lazily created singleton session that forwards every call to a ThreadAwareSession, which it
 * creates together with itself.
 */
package app.util;

import android.view.View;

import omid.FriendlyObstruction;

public class SessionProvider extends AdSession {
    public AdSession delegate = new ThreadAwareSession();

    /**
     * Volatile, so a thread that reads a non-null value also sees the fully built instance.
     */
    public static volatile SessionProvider instance = null;

    public SessionProvider() {
        super(0);
    }

    /**
     * Get the singleton instance
     *
     * @return the instance
     */
    public static SessionProvider getInstance() {
        // Fast path without locking. The second null check inside the lock stops two threads that
        // both saw null from each creating an instance.
        if (instance != null) {
            return instance;
        }

        synchronized (SessionProvider.class) {
            if (instance == null) {
                instance = new SessionProvider();
            }
        }

        return instance;
    }

    @Override
    public void registerAdView(View view, FriendlyObstruction friendlyObstruction, String customData) {
        delegate.registerAdView(view, friendlyObstruction, customData);
    }

    @Override
    public void removeAdView(View view) {
        delegate.removeAdView(view);
    }

    @Override
    public void startSession() {
        delegate.startSession();
    }

    @Override
    public void endSession() {
        delegate.endSession();
    }

    @Override
    public boolean isMainThread() {
        return delegate.isMainThread();
    }
}
