/*
 * Session whose view and lifecycle methods do nothing; only isMainThread does real work. Each
 * instance also starts a fixed pool of four worker threads with its own naming factory.
 */
package app.util;

import android.os.Looper;
import android.view.View;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import omid.FriendlyObstruction;

public class ThreadAwareSession extends AdSession {

    public final Object lock = new Object();

    public final ExecutorService executor;

    private static final int nThreads = 4;

    /**
     * A thread factory which monitors how many threads are created for the purpose of naming them
     */
    private final ThreadFactory factory = new ThreadFactory() {

        private final AtomicInteger counter = new AtomicInteger(0);

        @Override
        public Thread newThread(Runnable task) {
            Thread ret = new Thread(task);
            // The counter is per factory, so the threads of one session are named from
            // arch_disk_io_0 upward.
            ret.setName(String.format("arch_disk_io_%d", counter.getAndIncrement()));
            return ret;
        }
    };

    public ThreadAwareSession() {
        super(0);
        executor = Executors.newFixedThreadPool(nThreads, factory);
    }

    /**
     * Registration, removal, start and end are all no-ops here.
     */
    @Override
    public void registerAdView(View view, FriendlyObstruction friendlyObstruction, String customData) {
    }

    @Override
    public void removeAdView(View view) {
    }

    @Override
    public void startSession() {
    }

    @Override
    public void endSession() {
    }

    @Override
    public boolean isMainThread() {
        // Compares thread identity with the main looper's thread, so the result is true only when
        // called on the UI thread.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
