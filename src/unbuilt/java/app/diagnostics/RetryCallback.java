/*
 * Receives the result of one attempt, starts the next attempt on failure, and decides what reaches
 * the caller's callback. A failure, whether an exception or an unsuccessful response, makes
 * scheduleRetry run with attempt + 1. When reportErrors is true the caller gets every result, so
 * it can see failed attempts followed by later ones.
 */
package app.diagnostics;

import app.network.body.HttpResponse;

import functions.Action1;

import runtime.VoidResult;

import validation.Checks;

public final class RetryCallback implements NetworkCallbacks.ResultCallback {

    public final NetworkCallbacks.ResultCallback callback;
    public final int attempt;
    public final Action1<NetworkCallbacks.ResultCallback, VoidResult> request;
    public final String tag;
    public final RequestRetrier retrier;

    public RetryCallback(RequestRetrier retrier, Action1<? super NetworkCallbacks.ResultCallback, VoidResult> request, String str, NetworkCallbacks.ResultCallback resultCallback, int i) {
        this.retrier = retrier;
        this.request = (Action1<NetworkCallbacks.ResultCallback, VoidResult>) request;
        this.tag = str;
        this.callback = resultCallback;
        this.attempt = i;
    }

    @Override
    public void onError(Exception e) {
        Checks.checkNotNullParameter(e, "e");
        RequestRetrier requestRetrier = this.retrier;
        Action1<NetworkCallbacks.ResultCallback, VoidResult> request = this.request;
        String str = this.tag;
        NetworkCallbacks.ResultCallback resultCallback = this.callback;
        int i = this.attempt;
        String message = e.getMessage();
        // A null exception message becomes an empty string, so the retry log reads error[].
        if (message == null) {
            message = "";
        }
        requestRetrier.scheduleRetry(request, str, resultCallback, i + 1, message);
        if (this.retrier.reportErrors) {
            this.callback.onError(e);
        }
    }

    @Override
    public void onResponse(HttpResponse httpResponse) {
        Checks.checkNotNullParameter(httpResponse, "response");
        if (!httpResponse.isSuccessful()) {
            // The error text is the status code, followed by " - " and the message when the
            // message is not empty: 503 with "Service Unavailable" gives "503 - Service
            // Unavailable", and 500 with an empty message gives "500".
            this.retrier.scheduleRetry(this.request, this.tag, this.callback, this.attempt + 1, new StringBuilder().append(httpResponse.code).append((httpResponse.message.length() == 0 ? 1 : 0) != 0 ? "" : Checks.concat(" - ", httpResponse.message)).toString());
        }
        if (this.retrier.reportErrors || httpResponse.isSuccessful()) {
            this.callback.onResponse(httpResponse);
        }
    }
}
