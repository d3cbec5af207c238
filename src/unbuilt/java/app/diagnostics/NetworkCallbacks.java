package app.diagnostics;

import app.network.body.HttpResponse;

public interface NetworkCallbacks {

    /**
     * Receives the outcome of an asynchronous network request.
     */
    public interface ResultCallback {
        /**
         * Called once the request gets any HTTP response, whether it succeeded or not.
         */
        void onResponse(HttpResponse response);

        void onError(Exception exc);
    }
}
