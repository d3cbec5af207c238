/*
 * Creates a named HandlerThread, starts it, and binds a Handler to its looper, so other code can
 * post work onto that background thread through looperThread.handler. Uncaught exceptions on that
 * thread go to a ThreadCrashHandler.
 */
package events;

import android.os.Handler;
import android.os.HandlerThread;

import logging.ThreadCrashHandler;

public class EventsWorker extends Thread {
    public static EventsWorker instance;
    public WorkerLooper looperThread = null;

    public EventsWorker() {
        this.looperThread = new WorkerLooper(EventsWorker.class.getSimpleName());
        this.looperThread.start();
        // getLooper() waits until the started thread has prepared its looper, so start() on the
        // line above must run first or the Handler cannot be bound.
        this.looperThread.handler = new Handler(this.looperThread.getLooper());
    }

    public class WorkerLooper extends HandlerThread {
        /* bound to this thread's looper once it has started */
        public Handler handler;

        public WorkerLooper(String name) {
            super(name);

            setUncaughtExceptionHandler(new ThreadCrashHandler());
        }
    }
}
