/*
 * Result callback for one diagnostic post; it logs at fine level whether the event of the stored
 * type was sent or failed.
 */
package app.diagnostics;

import adconfig.EventProto2;

import app.mediation.MessageBuilder;
import network.Response;

import com.unity3d.mediation.logger.Logger;

public class DiagnosticCallback implements NetworkCallbacks.ResultCallback {
    public final EventProto2.EventType eventType;

    public DiagnosticCallback(EventProto2.EventType eventType) {
        this.eventType = eventType;
    }

    @Override
    public void onError(Exception e) {
        Logger.fine(MessageBuilder.builderOf("Failed to send Diagnostic Event: ").append(eventType.toString()).toString());
    }

    @Override
    public void onResponse(Response response) {
        Logger.fine(MessageBuilder.builderOf("Diagnostic Event: ").append(eventType.toString()).toString());
        // The response body is never read; it is closed straight after logging.
        response.close();
    }
}
