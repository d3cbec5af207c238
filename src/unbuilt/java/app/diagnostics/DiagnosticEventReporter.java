/*
 * Converts ad lifecycle callbacks into protobuf analytics events and posts them to one fixed URL.
 * Each callback builds fresh string and int tag maps and picks an event type. Callbacks that
 * depend on the ad format only produce one for rewarded and interstitial units. The callback
 * passes everything to sendDiagnosticEvent, which adds SDK, device, session and timing fields and
 * posts asynchronously through the transport. Two pieces of state shape every send: enabled, set
 * by onConsentChanged, silences all events while false; mediationId, stored by onAdapterDestroyed,
 * is attached as the installation id. Exceptions from building the final event or posting it are
 * logged, not thrown.
 */
package app.diagnostics;

import adconfig.AdMetadataProto;
import adconfig.EventProto;
import adconfig.EventProto2;

import device.ConnectionType;
import device.ContextSource;
import device.DeviceSnapshot;

import utils.AdNetworkUtils;

import com.google.protobuf.x0_2;
import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.errors.HeaderBiddingTokenError;
import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.logger.Logger;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.MediationAdaptersManager;

import networks.AdNetworkInfo;

import instantiation.RewardWrapper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

public class DiagnosticEventReporter implements AdEventListener {

    /**
     * Declared as NetworkCallbacks, but sendDiagnosticEvent casts it to DiagnosticHttpClient; any
     * other implementation fails that cast on every send, and the failure is only logged.
     */
    public final NetworkCallbacks transport;
    /**
     * Destination of every post; an empty value makes postProtobufAsync report an error to
     * DiagnosticCallback instead of sending.
     */
    public final String url;
    /**
     * Its value field is read on each send and cast to String as the session id.
     */
    public final RewardWrapper sdkInfo;
    /**
     * Queried on each send for the SDK version, a current device snapshot and the made-with-Unity
     * flag.
     */
    public final ContextSource sdkProvider;
    /**
     * Checked first by sendDiagnosticEvent; starts true and changes only through onConsentChanged.
     */
    public boolean enabled = true;

    public final AdMetadataProto.Platform platform;
    /**
     * Null until onAdapterDestroyed stores a value; while non-null it is sent as the installation
     * id of every event.
     */
    public String mediationId;

    public DiagnosticEventReporter(String url, NetworkCallbacks httpClient, RewardWrapper sdkInfo, ContextSource sdkProvider) {
        this.platform = AdMetadataProto.Platform.PLATFORM_ANDROID;
        this.transport = httpClient;
        this.url = url;
        this.sdkInfo = sdkInfo;
        this.sdkProvider = sdkProvider;
    }


    /**
     * Reports how deep the waterfall went: maxSequenceCount 5 and tried 2 send
     * WATERFALL_TOTAL_LENGTH 5 and WATERFALL_LOADED_DEPTH 2, with the waterfall id as a string
     * tag.
     */
    @Override
    public void onLoadSucceeded(String gameId, String adUnitId, String adTrackingItemId, String waterfallID, int maxSequenceCount, int tried) {
        Map<String, String> stringTags = new HashMap<>();
        stringTags.put("WATERFALL_ID", waterfallID);

        Map<String, Integer> intTags = new HashMap<>();
        intTags.put("WATERFALL_TOTAL_LENGTH", maxSequenceCount);
        intTags.put("WATERFALL_LOADED_DEPTH", tried);

        this.sendDiagnosticEvent(gameId, EventProto2.EventType.EVENT_TYPE_WATERFALL_LOADED_DEPTH, adUnitId, adTrackingItemId, stringTags, intTags);
    }

    /**
     * Sends the instantiation-service HTTP error event with URL and STATUS_CODE tags; no tracking
     * item id is passed, so sendDiagnosticEvent fills in its fixed default.
     */
    @Override
    public void onRewardEarned(String gameId, String adUnitId, String url, int statusCode) {
        Map<String, Integer> intTags = new HashMap<>();
        intTags.put("STATUS_CODE", statusCode);
        Map<String, String> stringTags = new HashMap<>();
        stringTags.put("URL", url);
        this.sendDiagnosticEvent(gameId, EventProto2.EventType.EVENT_TYPE_INSTANTIATION_SERVICE_HTTP_ERROR, adUnitId, null, stringTags, intTags);
    }

    /**
     * Sends nothing; it only records mediationId for later events, replacing any earlier value,
     * and a null argument means later events carry no installation id.
     */
    @Override
    public void onAdapterDestroyed(String mediationId) {
        this.mediationId = mediationId;
    }

    /**
     * error must be non-null, since toString is called on it before any send logic runs.
     */
    @Override
    public void onInitFailed(String gameId, String adUnitId, AdNetwork adNetwork, Map<String, String> bidderTokens, long duration, String message, AdapterInitializationError error) {
        Map<String, String> stringTags = new HashMap<>();
        stringTags.put("ADAPTER_INITIALIZATION_ERROR", error.toString());
        this.addAdNetworkInfo(stringTags, adNetwork);
        // Token entries are copied into the local map, so the empty-value removal in
        // sendDiagnosticEvent never alters the caller's map; a token key equal to an earlier tag
        // name overwrites that tag.
        if (bidderTokens != null) {
            stringTags.putAll(bidderTokens);
        }
        if (message != null) {
            stringTags.put("ERROR_MESSAGE", message);
        }

        Map<String, Integer> intTags = new HashMap<>();
        // The cast keeps the low 32 bits, so a duration above Integer.MAX_VALUE milliseconds is
        // sent as a different, possibly negative, number.
        intTags.put("SDK_INIT_TIME_MS", (int) duration);

        this.sendDiagnosticEvent(gameId, EventProto2.EventType.EVENT_TYPE_ADAPTER_INIT_FAILED, adUnitId, null, stringTags, intTags);
    }

    /**
     * Carries no tags; only gameId and adUnitId identify the event.
     */
    @Override
    public void onInitialized(String gameId, String adUnitId) {
        this.sendDiagnosticEvent(gameId, EventProto2.EventType.EVENT_TYPE_MEDIATION_INIT_CALLED, adUnitId, null, null, null);
    }

    /**
     * Same tags as onLoadSucceeded without the loaded depth, sent under the total-depth event
     * type.
     */
    @Override
    public void onImpression(String gameId, String adUnitId, String adTrackingItemId, String waterfallID, int maxSequenceCount) {
        Map<String, String> stringTags = new HashMap<>();
        stringTags.put("WATERFALL_ID", waterfallID);

        Map<String, Integer> intTags = new HashMap<>();
        intTags.put("WATERFALL_TOTAL_LENGTH", maxSequenceCount);

        this.sendDiagnosticEvent(gameId, EventProto2.EventType.EVENT_TYPE_WATERFALL_TOTAL_DEPTH, adUnitId, adTrackingItemId, stringTags, intTags);
    }

    @Override
    public void onTokenFailed(String gameId, String adUnitId, AdNetwork adNetwork, HeaderBiddingTokenError error, String message, long duration) {
        Map<String, String> stringTags = new HashMap<>();
        this.addAdNetworkInfo(stringTags, adNetwork);
        // Concatenation uses the enum's toString, and a null error gives the text null after the
        // prefix; a null message is removed later by the empty-value filter.
        stringTags.put("ERROR_TYPE", "HEADER_BIDDING_TOKEN_ERROR_" + error);
        stringTags.put("ERROR_MESSAGE", message);

        Map<String, Integer> intTags = new HashMap<>();
        intTags.put("TOKEN_OPERATION_TIME_ELAPSED_IN_MILLISECONDS", (int) duration);

        this.sendDiagnosticEvent(gameId, EventProto2.EventType.EVENT_TYPE_GET_HB_TOKEN_FAILED, adUnitId, null, stringTags, intTags);
    }

    /**
     * networkId goes where other callbacks pass the tracking item id, so it becomes the event's
     * configuration response instance id; reward type and amount are string tags.
     */
    @Override
    public void onShowStarted(String gameId, String adUnitId, String networkId, AdNetwork adNetwork, String rewardItem, String rewardCount) {
        Map<String, String> stringTags = new HashMap<>();
        stringTags.put("REWARD_TYPE", rewardItem);
        stringTags.put("REWARD_AMOUNT", rewardCount);
        this.addAdNetworkInfo(stringTags, adNetwork);
        this.sendDiagnosticEvent(gameId, EventProto2.EventType.EVENT_TYPE_REWARDED_ADUNIT_USER_REWARDED, adUnitId, networkId, stringTags, null);
    }

    /**
     * Sends the proto-failed-to-parse event type with no tags.
     */
    @Override
    public void onLoadStarted(String gameId, String adUnitId) {
        this.sendDiagnosticEvent(gameId, EventProto2.EventType.EVENT_TYPE_INSTANTIATION_SERVICE_PROTO_FAILED_TO_PARSE, adUnitId, null, null, null);
    }

    /**
     * Sends the adapter-init-called event with network info, usage type and bidder tokens as
     * string tags and no int tags.
     */
    @Override
    public void onTokenReady(String gameId, String adUnitId, AdNetwork adNetwork, Map<String, String> bidderTokens, Enums.UsageType usageType) {
        Map<String, String> stringTags = new HashMap<>();
        this.addAdNetworkInfo(stringTags, adNetwork);
        // Needed because usageTypeName switches on its argument and would throw
        // NullPointerException on null.
        if (usageType != null) {
            stringTags.put("USAGE_TYPE", this.usageTypeName(usageType));
        }
        if (bidderTokens != null) {
            stringTags.putAll(bidderTokens);
        }

        this.sendDiagnosticEvent(gameId, EventProto2.EventType.EVENT_TYPE_ADAPTER_INIT_CALLED, adUnitId, null, stringTags, null);
    }

    /**
     * Emits the ad-unit-created event for rewarded or interstitial units; banner and any other
     * format leave eventType null, so nothing is sent, and a null format throws from the switch.
     */
    @Override
    public void onCallbackRegistered(String gameId, AdMetadataProto.AdUnitFormat adUnitType, String adUnitId) {
        EventProto2.EventType eventType = null;
        switch (adUnitType) {
            case ADUNIT_FORMAT_REWARDED:
                eventType = EventProto2.EventType.EVENT_TYPE_REWARDED_ADUNIT_CREATED;
                break;
            case ADUNIT_FORMAT_INTERSTITIAL:
                eventType = EventProto2.EventType.EVENT_TYPE_INTERSTITIAL_ADUNIT_CREATED;
                break;
            case ADUNIT_FORMAT_BANNER:
                break;
        }
        if (eventType != null) {
            this.sendDiagnosticEvent(gameId, eventType, adUnitId, null, null, null);
        }
    }

    /**
     * Tags are built before the format check, so for banner units they are discarded unsent;
     * ERROR_TYPE is LOAD_ERROR_ followed by the error's text.
     */
    @Override
    public void onLoadFailed(String gameId, AdMetadataProto.AdUnitFormat adUnitType, String adUnitId, String adTrackingItemId, LoadError error, long duration) {
        Map<String, String> stringTags = new HashMap<>();
        stringTags.put("ERROR_TYPE", "LOAD_ERROR_" + error);
        Map<String, Integer> intTags = new HashMap<>();
        // duration is passed through AdNetworkUtils.elapsedMillis and then narrowed to int, as in
        // the other ad-unit load and show callbacks.
        intTags.put("AD_UNIT_FAILED_TO_LOAD_TIME_MS", (int) AdNetworkUtils.elapsedMillis(duration));
        EventProto2.EventType eventType = null;
        switch (adUnitType) {
            case ADUNIT_FORMAT_REWARDED:
                eventType = EventProto2.EventType.EVENT_TYPE_REWARDED_ADUNIT_LOAD_FAILED;
                break;
            case ADUNIT_FORMAT_INTERSTITIAL:
                eventType = EventProto2.EventType.EVENT_TYPE_INTERSTITIAL_ADUNIT_LOAD_FAILED;
                break;
            case ADUNIT_FORMAT_BANNER:
                break;
        }
        if (eventType != null) {
            this.sendDiagnosticEvent(gameId, eventType, adUnitId, adTrackingItemId, stringTags, intTags);
        }
    }

    /**
     * Sends the rewarded or interstitial load event with no tags; other formats send nothing.
     */
    @Override
    public void onCloseRequested(String gameId, AdMetadataProto.AdUnitFormat adUnitType, String adUnitId) {
        EventProto2.EventType eventType = null;
        switch (adUnitType) {
            case ADUNIT_FORMAT_REWARDED:
                eventType = EventProto2.EventType.EVENT_TYPE_REWARDED_ADUNIT_LOAD;
                break;
            case ADUNIT_FORMAT_INTERSTITIAL:
                eventType = EventProto2.EventType.EVENT_TYPE_INTERSTITIAL_ADUNIT_LOAD;
                break;
            case ADUNIT_FORMAT_BANNER:
                break;
        }
        if (eventType != null) {
            this.sendDiagnosticEvent(gameId, eventType, adUnitId, null, null, null);
        }
    }

    /**
     * Sends the show-failed event for rewarded or interstitial units with line item, show error,
     * usage type and network tags; usageType must be non-null for usageTypeName.
     */
    @Override
    public void onShowFailed(String gameId, AdMetadataProto.AdUnitFormat adUnitType, String adUnitId, String adTrackingItemId, String lineItemId, AdNetwork adNetwork, Enums.UsageType usageType, ShowError error) {
        Map<String, String> stringTags = new HashMap<>();
        stringTags.put("LINE_ITEM_ID", lineItemId);
        stringTags.put("ERROR_TYPE", "SHOW_ERROR_" + error);
        stringTags.put("USAGE_TYPE", this.usageTypeName(usageType));
        this.addAdNetworkInfo(stringTags, adNetwork);
        EventProto2.EventType eventType = null;
        switch (adUnitType) {
            case ADUNIT_FORMAT_REWARDED:
                eventType = EventProto2.EventType.EVENT_TYPE_REWARDED_ADUNIT_SHOW_FAILED;
                break;
            case ADUNIT_FORMAT_INTERSTITIAL:
                eventType = EventProto2.EventType.EVENT_TYPE_INTERSTITIAL_ADUNIT_SHOW_FAILED;
                break;
            case ADUNIT_FORMAT_BANNER:
                break;
        }
        if (eventType != null) {
            this.sendDiagnosticEvent(gameId, eventType, adUnitId, adTrackingItemId, stringTags, null);
        }
    }

    /**
     * Has no format switch, so it reports adapter load failures for every ad unit format,
     * including banner.
     */
    @Override
    public void onAdapterLoadFailed(String gameId, String adUnitId, String lineItemId, String adTrackingItemId, AdNetwork adNetwork, AdapterLoadError error, String message, long duration) {
        Map<String, String> stringTags = new HashMap<>();
        stringTags.put("ERROR_TYPE", "ADAPTER_LOAD_ERROR_" + error);
        stringTags.put("ERROR_MESSAGE", message);
        stringTags.put("LINE_ITEM_ID", lineItemId);
        this.addAdNetworkInfo(stringTags, adNetwork);
        Map<String, Integer> intTags = new HashMap<>();
        intTags.put("ADAPTER_FAILED_TO_LOAD_TIME_MS", (int) AdNetworkUtils.elapsedMillis(duration));
        this.sendDiagnosticEvent(gameId, EventProto2.EventType.EVENT_TYPE_ADAPTER_LOAD_FAILED, adUnitId, adTrackingItemId, stringTags, intTags);
    }

    /**
     * Sends the loaded event with the time from elapsedMillis under AD_UNIT_LOADED_TIME_MS; banner
     * and other formats send nothing.
     */
    @Override
    public void onBidReady(String gameId, AdMetadataProto.AdUnitFormat adUnitType, String adUnitId, String adTrackingItemId, AdNetwork adNetwork, String lineItemId, Enums.UsageType usageType, long duration) {
        Map<String, String> stringTags = new HashMap<>();
        stringTags.put("USAGE_TYPE", this.usageTypeName(usageType));
        stringTags.put("LINE_ITEM_ID", lineItemId);
        this.addAdNetworkInfo(stringTags, adNetwork);
        Map<String, Integer> intTags = new HashMap<>();
        intTags.put("AD_UNIT_LOADED_TIME_MS", (int) AdNetworkUtils.elapsedMillis(duration));

        EventProto2.EventType eventType = null;
        switch (adUnitType) {
            case ADUNIT_FORMAT_REWARDED:
                eventType = EventProto2.EventType.EVENT_TYPE_REWARDED_ADUNIT_LOADED;
                break;
            case ADUNIT_FORMAT_INTERSTITIAL:
                eventType = EventProto2.EventType.EVENT_TYPE_INTERSTITIAL_ADUNIT_LOADED;
                break;
            case ADUNIT_FORMAT_BANNER:
                break;
        }
        if (eventType != null) {
            this.sendDiagnosticEvent(gameId, eventType, adUnitId, adTrackingItemId, stringTags, intTags);
        }
    }

    /**
     * Like onBidReady, but the elapsed time goes under AD_UNIT_LOADED_TO_SHOW_TIME_MS and the show
     * event types are used.
     */
    @Override
    public void onShowRequested(String gameId, AdMetadataProto.AdUnitFormat adUnitType, String adUnitId, String adTrackingItemId, AdNetwork adNetwork, Enums.UsageType usageType, long duration) {
        Map<String, String> stringTags = new HashMap<>();
        stringTags.put("USAGE_TYPE", this.usageTypeName(usageType));
        this.addAdNetworkInfo(stringTags, adNetwork);
        Map<String, Integer> intTags = new HashMap<>();
        intTags.put("AD_UNIT_LOADED_TO_SHOW_TIME_MS", (int) AdNetworkUtils.elapsedMillis(duration));

        EventProto2.EventType eventType = null;
        switch (adUnitType) {
            case ADUNIT_FORMAT_REWARDED:
                eventType = EventProto2.EventType.EVENT_TYPE_REWARDED_ADUNIT_SHOW;
                break;
            case ADUNIT_FORMAT_INTERSTITIAL:
                eventType = EventProto2.EventType.EVENT_TYPE_INTERSTITIAL_ADUNIT_SHOW;
                break;
            case ADUNIT_FORMAT_BANNER:
                break;
        }
        if (eventType != null) {
            this.sendDiagnosticEvent(gameId, eventType, adUnitId, adTrackingItemId, stringTags, intTags);
        }
    }

    /**
     * Sends the adapter-init-success event; the raw duration is cast to int without elapsedMillis,
     * unlike the ad-unit load and show callbacks.
     */
    @Override
    public void onTokenRequested(String gameId, String adUnitId, AdNetwork adNetwork, Map<String, String> bidderTokens, long duration) {
        Map<String, String> stringTags = new HashMap<>();
        this.addAdNetworkInfo(stringTags, adNetwork);
        if (bidderTokens != null) {
            stringTags.putAll(bidderTokens);
        }
        Map<String, Integer> intTags = new HashMap<>();
        intTags.put("SDK_INIT_TIME_MS", (int) duration);

        this.sendDiagnosticEvent(gameId, EventProto2.EventType.EVENT_TYPE_ADAPTER_INIT_SUCCESS, adUnitId, null, stringTags, intTags);
    }

    /**
     * message is stored under the URL tag and errorMessage under ERROR_MESSAGE for the
     * tracking-service HTTP error event.
     */
    @Override
    public void onLoadSkipped(String gameId, String adUnitId, String adTrackingItemId, String message, String errorMessage, int responseCode) {
        Map<String, String> stringTags = new HashMap<>();
        stringTags.put("URL", message);
        stringTags.put("ERROR_MESSAGE", errorMessage);

        Map<String, Integer> intTags = new HashMap<>();
        intTags.put("STATUS_CODE", responseCode);

        this.sendDiagnosticEvent(gameId, EventProto2.EventType.EVENT_TYPE_TRACKING_SERVICE_HTTP_ERROR, adUnitId, adTrackingItemId, stringTags, intTags);
    }

    /**
     * Sends the header-bidding-token success event, with the raw duration as
     * TOKEN_OPERATION_TIME_ELAPSED_IN_MILLISECONDS and network info tags.
     */
    @Override
    public void onShowCompleted(String gameId, String adUnitId, AdNetwork adNetwork, long duration) {
        Map<String, String> stringTags = new HashMap<>();
        this.addAdNetworkInfo(stringTags, adNetwork);

        Map<String, Integer> intTags = new HashMap<>();
        intTags.put("TOKEN_OPERATION_TIME_ELAPSED_IN_MILLISECONDS", (int) duration);

        this.sendDiagnosticEvent(gameId, EventProto2.EventType.EVENT_TYPE_GET_HB_TOKEN_SUCCESS, adUnitId, null, stringTags, intTags);
    }

    /**
     * Sends the failed-to-initialize-SDK event; with a null errorMessage the string map stays
     * empty and no string tags are attached.
     */
    @Override
    public void onClicked(String gameId, String adUnitId, String errorMessage) {
        Map<String, String> stringTags = new HashMap<>();
        if (errorMessage != null) {
            stringTags.put("ERROR_MESSAGE", errorMessage);
        }

        this.sendDiagnosticEvent(gameId, EventProto2.EventType.EVENT_TYPE_FAILED_TO_INITIALIZE_SDK, adUnitId, null, stringTags, null);
    }

    /**
     * Shared send path for every callback: returns at once when disabled, otherwise fills common
     * fields, filters and attaches tags, builds the event and posts it asynchronously with a
     * DiagnosticCallback carrying the event type. Only the final build and post sit inside the
     * try, so exceptions from the device snapshot or earlier setters reach the listener's caller.
     */
    public final void sendDiagnosticEvent(String gameId, EventProto2.EventType eventType, String adUnitId, String adTrackingItemId, Map<String, String> stringTags, Map<String, Integer> intTags) {
        if (!this.enabled) {
            return;
        }

        // A fixed constant UUID string is used when no tracking item id is given, so the
        // configuration response instance id is always set.
        if (adTrackingItemId == null) {
            adTrackingItemId = "00000000-0000-0000-0000-000000000000";
        }
        EventProto.AnalyticsEvent.AnalyticsEventBuilder builder = EventProto.AnalyticsEvent.getDefaultInstance().toBuilder();
        builder.setPlatform(this.platform.getNumber());
        builder.setSdkVersion(this.sdkProvider.getSdkVersion());

        // Taken fresh for each event, so device fields reflect the state at send time.
        DeviceSnapshot props = this.sdkProvider.getDeviceSnapshot();
        EventProto.AnalyticsEvent.DeviceInfo.DeviceInfoBuilder deviceBuilder = EventProto.AnalyticsEvent.DeviceInfo.getDefaultInstance().toBuilder();
        deviceBuilder.setMake((String) props.make);
        deviceBuilder.setModel((String) props.model);
        deviceBuilder.setApiLevel(String.valueOf(props.apiLevel));
        deviceBuilder.setOsVersion((String) props.osVersion);
        // first connection type is cellular, second is wifi, anything else is unknown
        int ordinal = ((ConnectionType) props.connectionType).ordinal();
        // The mapping relies on ConnectionType's declaration order; reordering its constants
        // changes which network type is reported.
        deviceBuilder.setNetworkType((ordinal != 0 ? ordinal != 1 ? AdMetadataProto.NetworkType.NETWORK_TYPE_UNKNOWN : AdMetadataProto.NetworkType.NETWORK_TYPE_WIFI : AdMetadataProto.NetworkType.NETWORK_TYPE_CELLULAR).getNumber());
        builder.setDeviceInfo(deviceBuilder.build());
        builder.setMadeWithUnity(this.sdkProvider.getMadeWithUnity());

        builder.setAppId(gameId);
        builder.setEventType(eventType.getNumber());
        builder.setTimestamp(AdNetworkUtils.currentTimestamp());
        builder.setConfigurationResponseInstanceId(adTrackingItemId);
        // A new random UUID for each event, so no two events share a placement id and it is not
        // derived from adUnitId.
        builder.setPlacementId(UUID.randomUUID().toString());
        builder.setSessionId((String) this.sdkInfo.value);
        if (adUnitId != null) {
            builder.setAdUnitId(adUnitId);
        }
        if (this.mediationId != null) {
            builder.setInstallationId(this.mediationId);
        }

        // Null and empty values are removed from the map itself: a map of WATERFALL_ID null and
        // ERROR_MESSAGE empty ends up empty, and then no string tags are attached.
        if (stringTags != null) {
            Iterator<Map.Entry<String, String>> iterator = stringTags.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                if (entry.getValue() == null || entry.getValue().isEmpty()) {
                    // Removal goes through the iterator, since removing through the map while
                    // iterating its entry set would throw ConcurrentModificationException.
                    iterator.remove();
                }
            }
            if (stringTags.size() > 0) {
                ((x0_2.c_2) builder.getStringTagsMutable().j()).putAll(stringTags);
            }
        }

        // Int tags are not filtered; every entry is attached as given.
        if (intTags != null && intTags.size() > 0) {
            ((x0_2.c_2) builder.getIntTagsMutable().j()).putAll(intTags);
        }

        // Any exception from building or posting, including a failed cast of transport, is logged
        // at severe level and the event is dropped without retry.
        try {
            EventProto.AnalyticsEvent event = builder.build();
            ((DiagnosticHttpClient) this.transport).postProtobufAsync(event, this.url, new DiagnosticCallback(eventType));
        } catch (Exception e) {
            Logger.severe("Send Diagnostic Event Exception: ", e);
        }
    }

    /**
     * When no adapter info is found for the network the map is left untouched; otherwise three
     * tags are added, and any with a null value are later dropped by sendDiagnosticEvent.
     */
    public final void addAdNetworkInfo(Map<String, String> tags, AdNetwork adNetwork) {
        AdNetworkInfo info = MediationAdaptersManager.INSTANCE.getInfoForAdNetwork(adNetwork);
        if (info == null) {
            return;
        }
        tags.put("AD_NETWORK_NAME", AdNetworkUtils.adNetworkName(info.adNetwork));
        tags.put("ADAPTER_VERSION", info.adapterVersion);
        tags.put("AD_NETWORK_SDK_VERSION", info.sdkVersion);
    }

    /**
     * Takes effect at the next sendDiagnosticEvent call; it does not clear mediationId or any
     * other state.
     */
    @Override
    public void onConsentChanged(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Non-header-bidder becomes USAGE_TYPE_TRADITIONAL, header bidder keeps its name, and any
     * other value becomes USAGE_TYPE_UNKNOWN.
     */
    public final String usageTypeName(Enums.UsageType usageType) {
        switch (usageType) {
            case USAGE_TYPE_NON_HEADER_BIDDER:
                return AdMetadataProto.UsageType.USAGE_TYPE_TRADITIONAL.name();
            case USAGE_TYPE_HEADER_BIDDER:
                return AdMetadataProto.UsageType.USAGE_TYPE_HEADER_BIDDER.name();
            default:
                return AdMetadataProto.UsageType.USAGE_TYPE_UNKNOWN.name();
        }
    }
}
