/*
 * Resends a request with exponential backoff until it succeeds or runs out of attempts.
 * sendWithRetry invokes the request once with a RetryCallback at attempt 0. Each failure reported
 * to that callback calls scheduleRetry with the next attempt number. scheduleRetry then schedules
 * a RetryTask, which invokes the request again with a new RetryCallback.
 */
package app.diagnostics;

import com.unity3d.mediation.logger.Logger;

import functions.Action1;

import reflect.LogTagProvider;
import reflect.Services;

import runtime.LongBounds;
import runtime.VoidResult;

import app.mediation.MessageBuilder;

import validation.Checks;

import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class RequestRetrier {
    public static final String LOG_TAG = ((LogTagProvider) Services.get(RequestRetrier.class)).tag();
    public final boolean debugLogging;
    public final long delayMillis;
    public final boolean reportErrors;

    public RequestRetrier() {
        this.delayMillis = DEFAULT_TIMEOUT_MILLIS;
        this.reportErrors = true;
        this.debugLogging = true;
    }

    public final void log(String message) {
        if (this.debugLogging) {
            Logger.warning(LOG_TAG + ": " + message);
        }
    }

    public final void scheduleRetry(Action1<? super NetworkCallbacks.ResultCallback, VoidResult> request, String tag, NetworkCallbacks.ResultCallback callback, int attempt, String error) {
        long delayMillis2;
        // Attempts 1 to 5 are retried; attempt 6 ends the chain and is logged as attempt[6], since
        // maxAttempts + 1 is 6. With reportErrors true, as the constructor sets it, nothing more
        // is sent here, because RetryCallback has already passed each failure to the caller.
        if (attempt > this.maxAttempts) {
            log(MessageBuilder.start("Request failed - attempt[").append(this.maxAttempts + 1).append("] tag[").append(tag).append("] error[").append(error).append("]").toString());
            if (!this.reportErrors) {
                callback.onError(new IOException(MessageBuilder.start("Request failed after ").append(this.maxAttempts + 1).append(" attempts: ").append(tag).toString()));
                return;
            }
            return;
        }
        // Exponential backoff, capped at delayMillis
        delayMillis2 = LongBounds.coerceAtMost(TimeUnit.SECONDS.toMillis((long) Math.pow(2.0d, (double) attempt)), this.delayMillis);
        log("Request failed - attempt[" + attempt + "] tag[" + tag + "] error[" + error + "] retryingIn[" + delayMillis2 + " millis]");
        // Each retry creates its own single-thread scheduler, shut down at once: the delayed retry
        // still runs, and then its thread ends.
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.schedule(new RetryTask(this, request, tag, callback, attempt), delayMillis2, TimeUnit.MILLISECONDS);
        scheduler.shutdown();
    }
    public final void sendWithRetry(Action1<? super NetworkCallbacks.ResultCallback, VoidResult> request, String tag, NetworkCallbacks.ResultCallback callback) {
        Checks.checkNotNullParameter(tag, "tag");
        // Attempt 0 marks the first send; the request must be a BuildAndSendAction, because the
        // next line casts it.
        RetryCallback callbackWrapper = new RetryCallback(this, request, tag, callback, 0);
        ((BuildAndSendAction) request).invoke(callbackWrapper);
    }

    public static final long DEFAULT_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(30L);
    public final int maxAttempts = 5;
}
