/*
 * Adapts the network layer's Callback to a ResultCallback, forwarding a response to onResponse and
 * an IOException to onError; the call object is ignored.
 */
package app.diagnostics;

import app.network.body.AdRequest;
import network.Callback;
import network.Response;

import java.io.IOException;

public class HttpCallback implements Callback {
    public final NetworkCallbacks.ResultCallback callback;

    public HttpCallback(NetworkCallbacks.ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(AdRequest adCall, Response response) {
        this.callback.onResponse(response);
    }

    @Override
    public void onFailure(AdRequest adCall, IOException e) {
        callback.onError(e);
    }
}
