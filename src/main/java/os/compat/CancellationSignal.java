/*
 * A one-shot cancellation flag with one optional listener, guarded by the object's own monitor.
 * cancel sets the flag and runs the listener outside the lock. While that call runs,
 * setOnCancelListener waits; a listener set after cancellation is called at once.
 */
package os.compat;

public final class CancellationSignal {
    public interface OnCancelListener {
        public void onCancel();
    }

    public boolean canceled;
    public OnCancelListener listener;
    public boolean inProgress;

    public void cancel() {
        OnCancelListener listener;

        synchronized (this) {
            if (canceled) {
                return;
            }

            canceled = true;
            inProgress = true;
            // The listener is copied under the lock so the callback runs without holding the
            // monitor.
            listener = this.listener;
        }

        try {
            if (listener != null) {
                //noinspection ConstantConditions
                listener.onCancel();
            }
        } finally {
            synchronized (this) {
                // Done in finally so a throwing callback still wakes any waiting
                // setOnCancelListener.
                inProgress = false;
                notifyAll();
            }
        }
    }

    public void setOnCancelListener(OnCancelListener listener) {
        synchronized (this) {
            while (inProgress) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    // keep waiting until the running cancel callback is done
                }
            }

            // Passing the current listener again returns early, so it is not called twice after
            // cancellation.
            if (this.listener == listener) {
                return;
            }

            this.listener = listener;

            // A null listener only detaches the previous one; there is nothing to call.
            if (!canceled || listener == null) {
                return;
            }
        }
        //noinspection ConstantConditions
        listener.onCancel();
    }
}
