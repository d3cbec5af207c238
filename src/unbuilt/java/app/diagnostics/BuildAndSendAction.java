/*
 * Wraps one of four protobuf request builders so that a retry helper can build and post the
 * request again on each attempt. The constructor used fixes variant. invoke then casts builder to
 * the matching type, builds the message, and posts it asynchronously through the owner's client
 * with the tag and the callback it is given. RequestRetrier.sendWithRetry calls invoke with a
 * RetryCallback, and RetryTask calls it again on later attempts. Each attempt therefore builds a
 * new message from the builder's state at that moment.
 */
package app.diagnostics;

import functions.Action1;

import requests.RequestMessages;

import runtime.VoidResult;

public final class BuildAndSendAction implements Action1 {
    /**
     * 0 for AdUnitRequest, 1 for LineItemRequest, 2 for ConfigurationRequest, 3 for
     * WaterfallRequest; invoke's cast of builder holds only if this matches the constructor that
     * stored the builder.
     */
    public final int variant;

    public final EventTracker owner;
    /**
     * Held as Object because it can be any of the four builder types; only variant tells which one
     * it is.
     */
    public final Object builder;
    public final String tag;

    @Override
    public final Object invoke(Object callback) {
        // Every branch requires owner.client to be a DiagnosticHttpClient and the argument to be a
        // ResultCallback, otherwise the casts throw ClassCastException.
        switch (variant) {
            case 0:
                EventTracker adConfigDownloader = owner;
                RequestMessages.AdUnitRequest.Builder requestBuilder = (RequestMessages.AdUnitRequest.Builder) builder;
                String adConfigDownloader2 = tag;
                NetworkCallbacks.ResultCallback callback2 = (NetworkCallbacks.ResultCallback) callback;
                NetworkCallbacks eventTracker = adConfigDownloader.client;
                RequestMessages.AdUnitRequest request = requestBuilder.build();
                ((DiagnosticHttpClient) eventTracker).postProtobufAsync(request, adConfigDownloader2, callback2);
                // The post is asynchronous, so this returns before any response arrives; the
                // outcome reaches the caller only through callback2.
                return VoidResult.INSTANCE;
            case 1:
                EventTracker adConfigDownloader3 = owner;
                RequestMessages.LineItemRequest.Builder lineItemBuilder = (RequestMessages.LineItemRequest.Builder) builder;
                String adConfigDownloader4 = tag;
                NetworkCallbacks.ResultCallback callback3 = (NetworkCallbacks.ResultCallback) callback;
                NetworkCallbacks eventTracker2 = adConfigDownloader3.client;
                RequestMessages.LineItemRequest request2 = lineItemBuilder.build();
                ((DiagnosticHttpClient) eventTracker2).postProtobufAsync(request2, adConfigDownloader4, callback3);
                return VoidResult.INSTANCE;
            case 2:
                EventTracker adConfigDownloader5 = owner;
                RequestMessages.ConfigurationRequest.Builder configRequestBuilder = (RequestMessages.ConfigurationRequest.Builder) builder;
                String adConfigDownloader6 = tag;
                NetworkCallbacks.ResultCallback callback4 = (NetworkCallbacks.ResultCallback) callback;
                NetworkCallbacks eventTracker3 = adConfigDownloader5.client;
                RequestMessages.ConfigurationRequest request3 = configRequestBuilder.build();
                ((DiagnosticHttpClient) eventTracker3).postProtobufAsync(request3, adConfigDownloader6, callback4);
                return VoidResult.INSTANCE;
            // Handles variant 3, the WaterfallRequest case; only the four constructors set
            // variant, so no other value arrives here.
            default:
                EventTracker adConfigDownloader7 = owner;
                RequestMessages.WaterfallRequest.Builder waterfallBuilder = (RequestMessages.WaterfallRequest.Builder) builder;
                String adConfigDownloader8 = tag;
                NetworkCallbacks.ResultCallback callback5 = (NetworkCallbacks.ResultCallback) callback;
                NetworkCallbacks eventTracker4 = adConfigDownloader7.client;
                RequestMessages.WaterfallRequest request4 = waterfallBuilder.build();
                ((DiagnosticHttpClient) eventTracker4).postProtobufAsync(request4, adConfigDownloader8, callback5);
                return VoidResult.INSTANCE;
        }
    }

    // Builds and sends an AdUnitRequest
    public BuildAndSendAction(EventTracker tracker, RequestMessages.AdUnitRequest.Builder builder, String tag) {
        this.variant = 0;
        this.owner = tracker;
        this.builder = builder;
        this.tag = tag;
    }

    // Builds and sends a LineItemRequest
    public BuildAndSendAction(EventTracker tracker, RequestMessages.LineItemRequest.Builder builder, String tag) {
        this.variant = 1;
        this.owner = tracker;
        this.builder = builder;
        this.tag = tag;
    }

    // Builds and sends a ConfigurationRequest
    public BuildAndSendAction(EventTracker tracker, RequestMessages.ConfigurationRequest.Builder builder, String tag) {
        this.variant = 2;
        this.owner = tracker;
        this.builder = builder;
        this.tag = tag;
    }

    // Builds and sends a WaterfallRequest
    public BuildAndSendAction(EventTracker tracker, RequestMessages.WaterfallRequest.Builder builder, String tag) {
        this.variant = 3;
        this.owner = tracker;
        this.builder = builder;
        this.tag = tag;
    }
}
