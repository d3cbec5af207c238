/*
 * Serializes a protobuf message and POSTs it as application/protobuf to a given URL. It either
 * blocks with a per-call timeout, or queues the call and routes the outcome through HttpCallback
 * to a ResultCallback. Both paths start from one base HttpClient created with retry on connection
 * failure. An empty URL is rejected before any request is built: the sync path returns null, and
 * the async path reports an IllegalArgumentException to the callback.
 */
package app.diagnostics;

import checks.BodyChecks;
import app.network.body.AdRequest;
import app.network.body.ByteArrayRequestBody;
import network.HttpClient;
import network.MediaType;
import network.Request;
import network.Response;

import com.google.protobuf.j0_2;
import com.unity3d.mediation.logger.Logger;

import calls.RealCall;

import intrinsics.Checks;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class DiagnosticHttpClient implements NetworkCallbacks {
    public final HttpClient httpClient;

    public DiagnosticHttpClient() {
        HttpClient.Builder builder = new HttpClient.Builder();
        builder.retryOnConnectionFailure = true;
        this.httpClient = new HttpClient(builder);
    }

    /**
     * Blocks the calling thread until the call completes; a null return means the url was empty,
     * so callers must check for it.
     */
    public Response postProtobufSync(j0_2 message, String url, long timeout) throws IOException {
        if (url.isEmpty()) {
            Logger.severe("Diagnostic url is null or missing for sending request.");
            return null;
        }

        MediaType JSON = MediaType.Companion.parse("application/protobuf; charset=utf-8");
        byte[] payload = message.toByteArray();
        int payloadLen = payload.length;
        Checks.checkNotNull(payload, "$this$toRequestBody");
        BodyChecks.checkOffsetAndCount(payload.length, 0, payloadLen);
        ByteArrayRequestBody body = new ByteArrayRequestBody(payload, JSON, payloadLen, 0);

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.method("POST", body);
        Request request = requestBuilder.build();

        // The timeout applies only to this request: a separate client is built from newBuilder
        // with timeoutMillis set, and this.httpClient is not reassigned.
        HttpClient.Builder clientBuilder = this.httpClient.newBuilder();
        TimeUnit unit = TimeUnit.MILLISECONDS;
        Checks.checkNotNull(unit, "unit");
        clientBuilder.timeoutMillis = BodyChecks.checkDuration("timeout", timeout, unit);
        HttpClient client = new HttpClient(clientBuilder);
        AdRequest adCall = client.newCall(request);
        return ((RealCall) adCall).execute();
    }

    /**
     * Only IllegalArgumentException from building or enqueueing the request goes to onError; an
     * exception from serializing the message propagates, where sendDiagnosticEvent catches and
     * logs it.
     */
    public void postProtobufAsync(j0_2 message, String url, ResultCallback resultCallback) {
        if (url.isEmpty() || url.equals("")) {
            String errorMessage = "Url is missing in HttpClient.";
            Logger.warning(errorMessage);
            resultCallback.onError(new IllegalArgumentException(errorMessage));
            return;
        }

        MediaType MEDIA_TYPE = MediaType.Companion.parse("application/protobuf; charset=utf-8");
        byte[] data = message.toByteArray();
        int len = data.length;
        Checks.checkNotNull(data, "$this$toRequestBody");
        BodyChecks.checkOffsetAndCount(data.length, 0, len);
        ByteArrayRequestBody body = new ByteArrayRequestBody(data, MEDIA_TYPE, len, 0);
        try {
            // Build request
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            builder.method("POST", body);
            Request request = builder.build();

            // Send POST event to diagnostic
            AdRequest adCall = this.httpClient.newCall(request);
            HttpCallback httpCallback = new HttpCallback(resultCallback);
            RealCall realCall = (RealCall) adCall;
            // enqueue returns at once; HttpCallback later forwards the response or IOException.
            realCall.enqueue(httpCallback);
        } catch (IllegalArgumentException e) {
            resultCallback.onError(e);
            Logger.info("Url is invalid for sending event. " + e);
        }
    }
}
