/*
 * Builds protobuf tracking requests for four kinds of ad lifecycle events: initialization, ad
 * unit, waterfall and line item. Each kind is posted to its own path under baseUrl. Every
 * AdEventLogger method picks one fixed action constant and delegates to one of the four send
 * methods. Each send method fills a request builder with shared fields (platform, timestamp, a
 * fresh random event id, the appConfig value and the SDK version) plus its own ids, and wraps the
 * builder and URL in a BuildAndSendAction. It then hands that action to requestQueue with a
 * callback. The callback logs the outcome at fine level and forwards non-successful responses and
 * exceptions to reporter.onLoadSkipped.
 */
package app.diagnostics;

import app.network.body.HttpResponse;

import adconfig.AdConfigOuterClass;
import adconfig.AdMetadataProto;
import adconfig.AdsEventProto;

import app.mediation.MessageBuilder;

import utils.AdNetworkUtils;

import sdk.ContextSource;

import instantiation.RewardWrapper;

import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.logger.Logger;
import com.unity3d.mediation.mediationadapter.AdNetwork;

import java.util.Objects;
import java.util.UUID;

public class EventTracker implements AdEventLogger {
    /**
     * Root of every endpoint; each send method appends its own /api/v1/ path to it.
     */
    public final String baseUrl;
    /**
     * Its value is cast to String on every send and copied into appConfigValue. A non-String value
     * throws ClassCastException there, and a null one throws NullPointerException, before anything
     * is queued.
     */
    public final RewardWrapper appConfig;
    public final NetworkCallbacks client;
    /**
     * Receives onLoadSkipped for each send that fails or gets a non-successful response.
     */
    public final AdEventListener reporter;
    /**
     * Read on every send for the SDK version, so a changed version shows up in later events.
     */
    public final ContextSource sdkInfo;
    /**
     * Built by the constructor itself rather than passed in, so every send from this tracker goes
     * through this one instance.
     */
    public final RequestRetrier requestQueue;

    /**
     * An empty baseUrl is replaced by a fixed default tracking host, while a null baseUrl throws
     * NullPointerException from isEmpty(). The remaining arguments are stored as given.
     */
    public EventTracker(String baseUrl, RewardWrapper appConfig, NetworkCallbacks client, AdEventListener reporter, ContextSource sdkInfo) {
        RequestRetrier requestQueue = new RequestRetrier();
        if (baseUrl.isEmpty()) {
            baseUrl = "https://mediation-tracking.prd.mz.internal.unity3d.com";
        }

        this.baseUrl = baseUrl;
        this.appConfig = appConfig;
        this.client = client;
        this.reporter = reporter;
        this.sdkInfo = sdkInfo;
        this.requestQueue = requestQueue;
    }

    /**
     * Forwards an HTTP-level failure to reporter along with the response message and status code.
     * It is static and takes the tracker explicitly; the anonymous callbacks pass
     * EventTracker.this.
     */
    public static void reportResponse(EventTracker eventTracker, String appId, String adUnitId, String loadCallId, String url, HttpResponse response) {
        eventTracker.reporter.onLoadSkipped(appId, adUnitId, loadCallId, url, response.message, response.code);
    }

    /**
     * Exception path: no HTTP status exists, so the status code is reported as 0 and the message
     * comes from e.toString().
     */
    public static void reportFailure(EventTracker eventTracker, String appId, String adUnitId, String loadCallId, String url, Exception e) {
        eventTracker.reporter.onLoadSkipped(appId, adUnitId, loadCallId, url, e.toString(), 0);
    }

    /**
     * Sends one waterfall action tagged with the configuration, waterfall and A/B variant ids
     * taken from context and with the caller's loadCallId. Null checks run synchronously on the
     * caller's thread, while the response is handled later in the callback.
     */
    public final void sendWaterfallEvent(final AdsEventProto.WaterfallAction action, final WaterfallContext context, final String appId, final String adUnitId, final String loadCallId, final String installationId) {
        // For example, a baseUrl of host gives the URL host/api/v1/waterfallevent. That same
        // string is reused in the queue label and in failure reports.
        String url = StringAppender.appendBoth(new StringBuilder(), baseUrl, "/api/v1/waterfallevent");
        // Read once, before the request is queued, so every log line for this event shows the same
        // instance id. The failure reports carry the loadCallId.
        final String configurationResponseInstanceId = context.getConfigurationResponseInstanceId();

        // Starts from the message's default instance, so any field not set below keeps its
        // protobuf default.
        AdConfigOuterClass.WaterfallRequest.Builder builder = AdConfigOuterClass.WaterfallRequest.DEFAULT_INSTANCE.toBuilder();
        // Each direct field write is followed by onChanged(), the protobuf builder hook that marks
        // the builder as modified. A new field added here should follow the same pair pattern.
        builder.platform_ = AdMetadataProto.Platform.PLATFORM_ANDROID.getNumber();
        builder.onChanged();
        builder.timestamp_ = AdNetworkUtils.currentTimestamp();
        builder.onChanged();
        // A new random UUID is drawn on every call, so two events with identical arguments still
        // carry distinct event ids.
        String eventId = UUID.randomUUID().toString();
        Objects.requireNonNull(eventId);
        builder.eventId_ = eventId;
        builder.onChanged();
        String appConfigValue = (String) this.appConfig.value;
        Objects.requireNonNull(appConfigValue);
        builder.appConfigValue_ = appConfigValue;
        builder.onChanged();
        // From here on, each requireNonNull throws NullPointerException before the request is
        // queued. A null id from the caller or from context therefore drops the whole event.
        Objects.requireNonNull(appId);
        builder.appId_ = appId;
        builder.onChanged();
        Objects.requireNonNull(adUnitId);
        builder.adUnitId_ = adUnitId;
        builder.onChanged();
        builder.action_ = action.getNumber();
        builder.onChanged();
        String configurationId = context.getConfigurationId();
        Objects.requireNonNull(configurationId);
        builder.configurationId_ = configurationId;
        builder.onChanged();
        // The instance id was read before building started; this is where a null value from it is
        // rejected.
        Objects.requireNonNull(configurationResponseInstanceId);
        builder.configurationResponseInstanceId_ = configurationResponseInstanceId;
        builder.onChanged();
        String waterfallId = context.getWaterfallId();
        Objects.requireNonNull(waterfallId);
        builder.waterfallId_ = waterfallId;
        builder.onChanged();
        String sdkVersion = this.sdkInfo.getSdkVersion();
        Objects.requireNonNull(sdkVersion);
        builder.sdkVersion_ = sdkVersion;
        builder.onChanged();
        Objects.requireNonNull(loadCallId);
        builder.loadCallId_ = loadCallId;
        builder.onChanged();
        String abVariantId = context.getAbVariantId();
        Objects.requireNonNull(abVariantId);
        builder.abVariantId_ = abVariantId;
        builder.onChanged();
        // installationId is the only optional field. When it is null, the builder keeps the
        // default value.
        if (installationId != null) {
            builder.installationId_ = installationId;
            builder.onChanged();
        }

        // The builder is handed over unbuilt together with its URL; BuildAndSendAction receives
        // both alongside this tracker.
        BuildAndSendAction sendAction = new BuildAndSendAction(this, builder, url);

        // The queue label combines the action and URL, for example WATERFALL_ACTION_AD_REQUESTED -
        // host/api/v1/waterfallevent.
        requestQueue.sendWithRetry(sendAction, action.name() + " - " + url, new NetworkCallbacks.ResultCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                Logger.fine(MessageBuilder.newBuilder("Waterfall Tracking Event: ").append(configurationResponseInstanceId).append(" adUnitId: ").append(adUnitId).append(" eventType: ").append(action.name()).toString());
                // Successful responses are only logged; only a non-successful one reaches
                // reporter.
                if (!response.isSuccessful()) {
                    EventTracker.reportResponse(EventTracker.this, appId, adUnitId, loadCallId, url, response);
                }
                // The response is closed on every path through onResponse, after reportResponse
                // has already read its message and code.
                response.close();
            }

            @Override
            public void onError(Exception e) {
                Logger.fine(MessageBuilder.newBuilder("Failed to send Waterfall Tracking Event: ").append(configurationResponseInstanceId).append(" adUnitId: ").append(adUnitId).append(" eventType: ").append(action.name()).toString());
                EventTracker.reportFailure(EventTracker.this, appId, adUnitId, loadCallId, url, e);
            }
        });
    }

    /**
     * Sends an app-level initialization action that has no ad unit, waterfall or load call fields.
     * Only appId, action and the shared fields are set.
     */
    public final void sendInitializationEvent(final String appId, final AdsEventProto.InitializationAction action, final String installationId) {
        String url = StringAppender.appendBoth(new StringBuilder(), baseUrl, "/api/v1/initializationevent");

        // Uses ConfigurationRequest as the message for initialization events.
        AdConfigOuterClass.ConfigurationRequest.Builder builder = AdConfigOuterClass.ConfigurationRequest.DEFAULT_INSTANCE.toBuilder();
        Objects.requireNonNull(appId);
        builder.appId_ = appId;
        builder.onChanged();
        builder.platform_ = AdMetadataProto.Platform.PLATFORM_ANDROID.getNumber();
        builder.onChanged();
        builder.action_ = action.getNumber();
        builder.onChanged();
        String eventId = UUID.randomUUID().toString();
        Objects.requireNonNull(eventId);
        builder.eventId_ = eventId;
        builder.onChanged();
        builder.timestamp_ = AdNetworkUtils.currentTimestamp();
        builder.onChanged();
        String appConfigValue = (String) this.appConfig.value;
        Objects.requireNonNull(appConfigValue);
        builder.appConfigValue_ = appConfigValue;
        builder.onChanged();
        String sdkVersion = sdkInfo.getSdkVersion();
        Objects.requireNonNull(sdkVersion);
        builder.sdkVersion_ = sdkVersion;
        builder.onChanged();
        if (installationId != null) {
            builder.installationId_ = installationId;
            builder.onChanged();
        }

        BuildAndSendAction sendAction = new BuildAndSendAction(this, builder, url);

        requestQueue.sendWithRetry(sendAction, action.name() + " - " + url, new NetworkCallbacks.ResultCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                Logger.fine(MessageBuilder.newBuilder("App Tracking Event with appId: ").append(appId).append(", eventType: ").append(action.name()).toString());
                if (!response.isSuccessful()) {
                    // Reports from this method carry the real appId, but one fixed constant id
                    // string fills both the adUnitId and loadCallId arguments.
                    EventTracker.reportResponse(EventTracker.this, appId, "00000000-0000-0000-0000-000000000000", "00000000-0000-0000-0000-000000000000", url, response);
                }
                response.close();
            }

            @Override
            public void onError(Exception e) {
                Logger.fine(MessageBuilder.newBuilder("Failed to send App Tracking Event with appId: ").append(appId).append(", eventType: ").append(action.name()).toString());
                // Uses the same fixed constant for ad unit and load call as the response path, so
                // failure reports from both paths have the same shape.
                EventTracker.reportFailure(EventTracker.this, appId, "00000000-0000-0000-0000-000000000000", "00000000-0000-0000-0000-000000000000", url, e);
            }
        });
    }

    /**
     * Sends an ad unit action with a caller-supplied abVariantId. Unlike the waterfall and line
     * item events, this one needs no WaterfallContext.
     */
    public final void sendAdUnitEvent(final String appId, final String adUnitId, final AdsEventProto.AdUnitAction action, final String abVariantId, final String installationId) {
        String url = StringAppender.appendBoth(new StringBuilder(), baseUrl, "/api/v1/adunitevent");

        AdConfigOuterClass.AdUnitRequest.Builder builder = AdConfigOuterClass.AdUnitRequest.DEFAULT_INSTANCE.toBuilder();
        Objects.requireNonNull(appId);
        builder.appId_ = appId;
        builder.onChanged();
        builder.platform_ = AdMetadataProto.Platform.PLATFORM_ANDROID.getNumber();
        builder.onChanged();
        Objects.requireNonNull(adUnitId);
        builder.adUnitId_ = adUnitId;
        builder.onChanged();
        builder.action_ = action.getNumber();
        builder.onChanged();
        String eventId = UUID.randomUUID().toString();
        Objects.requireNonNull(eventId);
        builder.eventId_ = eventId;
        builder.onChanged();
        builder.timestamp_ = AdNetworkUtils.currentTimestamp();
        builder.onChanged();
        String appConfigValue = (String) this.appConfig.value;
        Objects.requireNonNull(appConfigValue);
        builder.appConfigValue_ = appConfigValue;
        builder.onChanged();
        String sdkVersion = sdkInfo.getSdkVersion();
        Objects.requireNonNull(sdkVersion);
        builder.sdkVersion_ = sdkVersion;
        builder.onChanged();
        // abVariantId is required here even though installationId is not; a null value throws
        // before the request is queued.
        Objects.requireNonNull(abVariantId);
        builder.abVariantId_ = abVariantId;
        builder.onChanged();
        if (installationId != null) {
            builder.installationId_ = installationId;
            builder.onChanged();
        }

        BuildAndSendAction sendAction = new BuildAndSendAction(this, builder, url);

        requestQueue.sendWithRetry(sendAction, action.name() + " - " + url, new NetworkCallbacks.ResultCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                Logger.fine(MessageBuilder.newBuilder("Ad Unit Tracking Event with adUnitId: ").append(adUnitId).append(", eventType: ").append(action.name()).toString());
                if (!response.isSuccessful()) {
                    // The real adUnitId is reported, but loadCallId is replaced by the fixed
                    // constant id because this request carries no load call.
                    EventTracker.reportResponse(EventTracker.this, appId, adUnitId, "00000000-0000-0000-0000-000000000000", url, response);
                }
                response.close();
            }

            @Override
            public void onError(Exception e) {
                Logger.fine(MessageBuilder.newBuilder("Failed to send Ad Unit Tracking Event with adUnitId: ").append(adUnitId).append(", eventType: ").append(action.name()).toString());
                EventTracker.reportFailure(EventTracker.this, appId, adUnitId, "00000000-0000-0000-0000-000000000000", url, e);
            }
        });
    }

    /**
     * Sends one line item action for a single ad network within a waterfall. The message holds the
     * waterfall fields together with the lineItemId, the adNetworkId and a usage type mapped from
     * the SDK enum.
     */
    public final void sendLineItemEvent(final String lineItemId, final String adNetworkId, final AdsEventProto.LineItemAction action, final WaterfallContext context, final String appId, final String adUnitId, final String loadCallId, final Enums.UsageType usageType, final String installationId) {
        String url = StringAppender.appendBoth(new StringBuilder(), baseUrl, "/api/v1/lineitemevent");
        // Read once before building, so the request and both callback log lines use the same
        // instance id.
        final String configurationResponseInstanceId = context.getConfigurationResponseInstanceId();
        AdMetadataProto.UsageType protoUsageType;
        // Maps the SDK usage type to the tracking usage type by its position in the enum.
        switch (usageType.ordinal()) {
            case 1:
                protoUsageType = AdMetadataProto.UsageType.USAGE_TYPE_TRADITIONAL;
                break;
            case 2:
                protoUsageType = AdMetadataProto.UsageType.USAGE_TYPE_HEADER_BIDDER;
                break;
            default:
                protoUsageType = AdMetadataProto.UsageType.USAGE_TYPE_UNKNOWN;
                break;
        }

        AdConfigOuterClass.LineItemRequest.Builder builder = AdConfigOuterClass.LineItemRequest.DEFAULT_INSTANCE.toBuilder();
        builder.platform_ = AdMetadataProto.Platform.PLATFORM_ANDROID.getNumber();
        builder.onChanged();
        builder.timestamp_ = AdNetworkUtils.currentTimestamp();
        builder.onChanged();
        String eventId = UUID.randomUUID().toString();
        Objects.requireNonNull(eventId);
        builder.eventId_ = eventId;
        builder.onChanged();
        String appConfigValue = (String) this.appConfig.value;
        Objects.requireNonNull(appConfigValue);
        builder.appConfigValue_ = appConfigValue;
        builder.onChanged();
        Objects.requireNonNull(appId);
        builder.appId_ = appId;
        builder.onChanged();
        Objects.requireNonNull(adUnitId);
        builder.adUnitId_ = adUnitId;
        builder.onChanged();
        Objects.requireNonNull(lineItemId);
        builder.lineItemId_ = lineItemId;
        builder.onChanged();
        Objects.requireNonNull(adNetworkId);
        builder.adNetworkId_ = adNetworkId;
        builder.onChanged();
        builder.action_ = action.getNumber();
        builder.onChanged();
        String configurationId = context.getConfigurationId();
        Objects.requireNonNull(configurationId);
        builder.configurationId_ = configurationId;
        builder.onChanged();
        Objects.requireNonNull(configurationResponseInstanceId);
        builder.configurationResponseInstanceId_ = configurationResponseInstanceId;
        builder.onChanged();
        String waterfallId = context.getWaterfallId();
        Objects.requireNonNull(waterfallId);
        builder.waterfallId_ = waterfallId;
        builder.onChanged();
        String sdkVersion = this.sdkInfo.getSdkVersion();
        Objects.requireNonNull(sdkVersion);
        builder.sdkVersion_ = sdkVersion;
        builder.onChanged();
        Objects.requireNonNull(loadCallId);
        builder.loadCallId_ = loadCallId;
        builder.onChanged();
        // The mapped enum is stored as its wire number, like platform and action.
        builder.usageType_ = protoUsageType.getNumber();
        builder.onChanged();
        String abVariantId = context.getAbVariantId();
        Objects.requireNonNull(abVariantId);
        builder.abVariantId_ = abVariantId;
        builder.onChanged();
        if (installationId != null) {
            builder.installationId_ = installationId;
            builder.onChanged();
        }

        // This follows the same hand-off as the other send methods: an unbuilt builder plus its
        // URL, queued with a label made of the action name and URL.
        BuildAndSendAction sendAction = new BuildAndSendAction(this, builder, url);

        requestQueue.sendWithRetry(
                sendAction, action.name() + " - " + url, new NetworkCallbacks.ResultCallback() {
                    @Override
                    public void onResponse(HttpResponse response) {
                        // Unlike the other events, the log line also includes adNetworkId, so
                        // events for different networks in the same waterfall can be told apart.
                        Logger.fine(MessageBuilder.newBuilder("Line Item Tracking Event: ").append(configurationResponseInstanceId).append(" adUnitId: ").append(adUnitId).append(" adNetworkId: ").append(adNetworkId).append(" eventType: ").append(action.name()).toString());
                        if (!response.isSuccessful()) {
                            EventTracker.reportResponse(EventTracker.this, appId, adUnitId, loadCallId, url, response);
                        }
                        response.close();
                    }

                    @Override
                    public void onError(Exception e) {
                        Logger.fine(MessageBuilder.newBuilder("Failed to send Line Item Tracking Event: ").append(configurationResponseInstanceId).append(" adUnitId: ").append(adUnitId).append(" adNetworkId: ").append(adNetworkId).append(" eventType: ").append(action.name()).toString());
                        // Reports carry the real loadCallId, as waterfall events do.
                        EventTracker.reportFailure(EventTracker.this, appId, adUnitId, loadCallId, url, e);
                    }
                });
    }

    @Override
    public void logInit(String appId, String installationId) {
        // Sends an initialization event with INITIALIZATION_ACTION_INITIALIZE_CALLED.
        sendInitializationEvent(appId, AdsEventProto.InitializationAction.INITIALIZATION_ACTION_INITIALIZE_CALLED, installationId);
    }

    @Override
    public void logLoadStart(String appId, String adUnitId, String abVariantId, String installationId) {
        // Sends an ad unit event with AD_UNIT_ACTION_CONFIGURATION_REQUESTED.
        sendAdUnitEvent(appId, adUnitId, AdsEventProto.AdUnitAction.AD_UNIT_ACTION_CONFIGURATION_REQUESTED, abVariantId, installationId);
    }

    @Override
    public void logLoadEnd(String appId, String installationId) {
        // Sends an initialization event with INITIALIZATION_ACTION_INITIALIZE_SUCCESS.
        sendInitializationEvent(appId, AdsEventProto.InitializationAction.INITIALIZATION_ACTION_INITIALIZE_SUCCESS, installationId);
    }

    @Override
    public void logShowStart(String appId, String adUnitId, String abVariantId, String installationId) {
        // Sends an ad unit event with AD_UNIT_ACTION_SHOW_CALLED.
        sendAdUnitEvent(appId, adUnitId, AdsEventProto.AdUnitAction.AD_UNIT_ACTION_SHOW_CALLED, abVariantId, installationId);
    }

    @Override
    public void logBidStart(WaterfallContext context, String appId, String adUnitId, String loadCallId, String installationId) {
        // Sends a waterfall event with WATERFALL_ACTION_AD_REQUESTED.
        sendWaterfallEvent(AdsEventProto.WaterfallAction.WATERFALL_ACTION_AD_REQUESTED, context, appId, adUnitId, loadCallId, installationId);
    }

    @Override
    public void logReward(String appId, String installationId) {
        // Sends an initialization event with INITIALIZATION_ACTION_INITIALIZE_FAILED.
        sendInitializationEvent(appId, AdsEventProto.InitializationAction.INITIALIZATION_ACTION_INITIALIZE_FAILED, installationId);
    }

    @Override
    public void logShowResult(String lineItemId, AdNetwork adNetwork, WaterfallContext context, String appId, String adUnitId, String loadCallId, Enums.UsageType usageType, String installationId) {
        // The network is converted to its id string through AdNetworkUtils.networkName, and a line
        // item event is sent with LINE_ITEM_ACTION_AD_SHOWN.
        sendLineItemEvent(lineItemId, AdNetworkUtils.networkName(adNetwork), AdsEventProto.LineItemAction.LINE_ITEM_ACTION_AD_SHOWN, context, appId, adUnitId, loadCallId, usageType, installationId);
    }

    @Override
    public void logBidEnd(WaterfallContext context, String appId, String adUnitId, String loadCallId, String installationId) {
        // Sends a waterfall event with WATERFALL_ACTION_AD_REQUEST_FAILED.
        sendWaterfallEvent(AdsEventProto.WaterfallAction.WATERFALL_ACTION_AD_REQUEST_FAILED, context, appId, adUnitId, loadCallId, installationId);
    }

    @Override
    public void logImpression(String lineItemId, AdNetwork adNetwork, WaterfallContext context, String appId, String adUnitId, String loadCallId, Enums.UsageType usageType, String installationId) {
        // Sends a line item event with LINE_ITEM_ACTION_AD_REQUESTED.
        sendLineItemEvent(lineItemId, AdNetworkUtils.networkName(adNetwork), AdsEventProto.LineItemAction.LINE_ITEM_ACTION_AD_REQUESTED, context, appId, adUnitId, loadCallId, usageType, installationId);
    }

    @Override
    public void logClick(String appId, String adUnitId, String abVariantId, String installationId) {
        // Sends an ad unit event with AD_UNIT_ACTION_LOAD_CALLED.
        sendAdUnitEvent(appId, adUnitId, AdsEventProto.AdUnitAction.AD_UNIT_ACTION_LOAD_CALLED, abVariantId, installationId);
    }

    @Override
    public void logCompletion(String lineItemId, AdNetwork adNetwork, WaterfallContext context, String appId, String adUnitId, String loadCallId, Enums.UsageType usageType, String installationId) {
        // Sends a line item event with LINE_ITEM_ACTION_IMPRESSION.
        sendLineItemEvent(lineItemId, AdNetworkUtils.networkName(adNetwork), AdsEventProto.LineItemAction.LINE_ITEM_ACTION_IMPRESSION, context, appId, adUnitId, loadCallId, usageType, installationId);
    }

    @Override
    public void logSkip(String appId, String adUnitId, String abVariantId, String installationId) {
        // Sends an ad unit event with AD_UNIT_ACTION_CONFIGURATION_REQUEST_SUCCESS.
        sendAdUnitEvent(appId, adUnitId, AdsEventProto.AdUnitAction.AD_UNIT_ACTION_CONFIGURATION_REQUEST_SUCCESS, abVariantId, installationId);
    }

    @Override
    public void logClose(String lineItemId, AdNetwork adNetwork, WaterfallContext context, String appId, String adUnitId, String loadCallId, Enums.UsageType usageType, String installationId) {
        // Sends a line item event with LINE_ITEM_ACTION_AD_REQUEST_FAILED.
        sendLineItemEvent(lineItemId, AdNetworkUtils.networkName(adNetwork), AdsEventProto.LineItemAction.LINE_ITEM_ACTION_AD_REQUEST_FAILED, context, appId, adUnitId, loadCallId, usageType, installationId);
    }

    @Override
    public void logReward2(String lineItemId, AdNetwork adNetwork, WaterfallContext context, String appId, String adUnitId, String loadCallId, Enums.UsageType usageType, String installationId) {
        // Sends a line item event with LINE_ITEM_ACTION_AD_RECEIVED.
        sendLineItemEvent(lineItemId, AdNetworkUtils.networkName(adNetwork), AdsEventProto.LineItemAction.LINE_ITEM_ACTION_AD_RECEIVED, context, appId, adUnitId, loadCallId, usageType, installationId);
    }

    @Override
    public void logError(String lineItemId, AdNetwork adNetwork, WaterfallContext context, String appId, String adUnitId, String loadCallId, Enums.UsageType usageType, String installationId) {
        // Sends a line item event with LINE_ITEM_ACTION_COMPLETE.
        sendLineItemEvent(lineItemId, AdNetworkUtils.networkName(adNetwork), AdsEventProto.LineItemAction.LINE_ITEM_ACTION_COMPLETE, context, appId, adUnitId, loadCallId, usageType, installationId);
    }

    @Override
    public void logTokenFailure(String appId, String adUnitId, String abVariantId, String installationId) {
        // Sends an ad unit event with AD_UNIT_ACTION_CONFIGURATION_REQUEST_FAILED.
        sendAdUnitEvent(appId, adUnitId, AdsEventProto.AdUnitAction.AD_UNIT_ACTION_CONFIGURATION_REQUEST_FAILED, abVariantId, installationId);
    }

    @Override
    public void logRequest(String lineItemId, AdNetwork adNetwork, WaterfallContext context, String appId, String adUnitId, String loadCallId, Enums.UsageType usageType, String installationId) {
        // Sends a line item event with LINE_ITEM_ACTION_CLICK.
        sendLineItemEvent(lineItemId, AdNetworkUtils.networkName(adNetwork), AdsEventProto.LineItemAction.LINE_ITEM_ACTION_CLICK, context, appId, adUnitId, loadCallId, usageType, installationId);
    }
}
