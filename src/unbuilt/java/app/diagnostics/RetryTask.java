/*
 * Runs on the retry scheduler's thread after the backoff delay and sends the request again. It
 * checks that its fields are not null. It then invokes the request with a fresh RetryCallback that
 * carries the attempt number scheduleRetry chose, so any further failure returns to scheduleRetry
 * with that number plus one.
 */
package app.diagnostics;

import functions.Action1;

import validation.Checks;

public final class RetryTask implements Runnable {

    public final NetworkCallbacks.ResultCallback callback;
    public final String tag;
    public final Action1 request;
    public final int attempt;
    public final RequestRetrier retrier;

    public RetryTask(RequestRetrier requestRetrier, Action1 request, String str, NetworkCallbacks.ResultCallback resultCallback, int i) {
        this.retrier = requestRetrier;
        this.request = request;
        this.tag = str;
        this.callback = resultCallback;
        this.attempt = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Checks.checkNotNullParameter(this.retrier, "this$0");
        Checks.checkNotNullParameter(this.request, "$request");
        Checks.checkNotNullParameter(this.tag, "$tag");
        Checks.checkNotNullParameter(this.callback, "$callback");
        this.request.invoke(new RetryCallback(this.retrier, this.request, this.tag, this.callback, this.attempt));
    }
}
