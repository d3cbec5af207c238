/*
 * Measures wall-clock time from resume to report, adds it to the report's adDuration, and saves
 * the report through the repository with the stored callback.
 */
package bridge;

import java.util.concurrent.atomic.AtomicBoolean;

import model.AdReport;

import persistence.Repository;

public class DurationTracker{
    /**
     * Begins true, and resume flips it to false atomically, so only one call passes even when
     * calls race.
     */
    public AtomicBoolean started = new AtomicBoolean(true);
    public final AdReport request;
    public final Repository tracker;
    public final Repository.SaveCallback listener;
    public long elapsedTime;
    public DurationTracker(AdReport request, Repository tracker, Repository.SaveCallback listener) {
        this.request = request;
        this.tracker = tracker;
        this.listener = listener;
    }

    public void resume(){
        if(!started.getAndSet(false)){
            // only the first call records the start time.
            return;
        }
        // Storing now minus the prior duration lets report get the total with one subtraction:
        // with adDuration 5000 and resume at 100000, elapsedTime is 95000, and a report at 103000
        // gives 8000.
        elapsedTime = System.currentTimeMillis() -request.adDuration;
    }

    public final void report(){
        request.adDuration =System.currentTimeMillis() - elapsedTime;
        tracker.save(request, listener, true);
    }
}
