/*
 * Applies the GDPR and CCPA strings from InitParams to the running SDK, and skips either one when
 * it is null. GDPR consent is written to MediationManager, to AdRegistry (which passes it to every
 * registered network adapter) and to the offerwall adapter if one exists, and then an analytics
 * event is dispatched. CCPA is sent through the metadata path as key do_not_sell. If the SDK state
 * is already INITIATED, it is only logged and reported. Otherwise it is validated, normalized,
 * stored in AdRegistry, pushed to each registered adapter and reported as event 50.
 */
package adapter;

import analytics.AdEvent;
import events.OutcomeEventsFormatter;
import logger.LogTag;
import logger.LoggerProvider;
import logger.SdkLogger;
import mediation.AdRegistry;
import mediation.MediationManager;
import mediation.MetaDataStore;
import mediation.NetworkAdapter;
import mediation.SdkState;
import metadata.MetaDataType;
import utils.NumberUtils;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class MetaDataAdapter implements MediationAdapter{
    /**
     * Single shared instance, exposed only through the MediationAdapter interface.
     */
    public static final MediationAdapter INSTANCE = new MetaDataAdapter();

    public volatile boolean initialized = false;

    public final void applyParams(InitParams params) {
        SdkLogger.LogLevel apiTag = SdkLogger.LogLevel.API;

        String gdprValue = params.gdprConsent;
        if (gdprValue != null) {
            // parseBoolean gives true only for "true" in any letter case, so the "false" from
            // consentToString becomes false.
            boolean consent = Boolean.parseBoolean(gdprValue);
            // The manager, the registry and the offerwall adapter each keep their own consent
            // flag, so each one is set separately.
            MediationManager manager = MediationManager.Holder.INSTANCE;
            manager.consent = consent;
            LoggerProvider.getInstance().log(apiTag, "setConsent : " + consent, 1);
            AdRegistry registry = AdRegistry.INSTANCE;
            Objects.requireNonNull(registry);
            // Setting the registry flag and applying it to each adapter in one block under
            // AdRegistry.LOCK keeps the adapters map from changing mid-iteration for code that
            // also locks on it.
            synchronized (AdRegistry.LOCK) {
                registry.consent = consent;
                for (NetworkAdapter adapter : registry.adapters.values()) {
                    registry.applyConsent(adapter);
                }
            }
            if (manager.offerwallAdapter != null) {
                manager.logger.log(SdkLogger.LogLevel.ADAPTER_API, "Offerwall | setConsent(consent:" + consent + ")", 1);
                manager.offerwallAdapter.setConsent(consent);
            }
            // Both branches build the same session payload and differ only in event id.
            if (consent) {
                int eventId = 40;	// consent given
                JSONObject metaData = NumberUtils.buildSessionJson(false);
                AdEvent event = new AdEvent(eventId, metaData);
                OutcomeEventsFormatter.getInstance().dispatch(event);
            } else {
                int eventId = 41;	// consent denied
                JSONObject metaData = NumberUtils.buildSessionJson(false);
                AdEvent event = new AdEvent(eventId, metaData);
                OutcomeEventsFormatter.getInstance().dispatch(event);
            }
        }

        // CCPA goes through the generic metadata checks as a one-element list holding "true" or
        // "false".
        if (params.ccpaConsent != null) {
            String key = "do_not_sell";
            String value = params.ccpaConsent;

            ArrayList<String> values = new ArrayList<>();
            values.add(value);
            Objects.requireNonNull(MediationManager.Holder.INSTANCE);

            // Once the state is INITIATED, the value is neither stored nor pushed; event 51
            // carries the raw values and an empty converted list.
            if(SdkState.getInstance().getState() == SdkState.InitState.INITIATED) {
                LoggerProvider.getInstance().log(apiTag, "setMetaData must be called prior to Init. Calling it after init will be ignored", 1);
                JSONObject metaData = NumberUtils.buildMetaDataJson(key, values, new ArrayList<>());
                AdEvent event = new AdEvent(51, metaData);
                OutcomeEventsFormatter.getInstance().dispatch(event);

            } else {
                LogTag.API.error("key = " + key + ", values = " + values.toString());

                String keyValResult;
                // The key must be one or more letters, digits, underscores, hyphens or dots;
                // "do_not_sell" passes.
                if (!key.matches("[A-Za-z0-9_\\-.]+")) {
                    keyValResult = "The MetaData key you entered is invalid. Please enter a key of maximum 64 characters that consists of only letters, digits and the following characters: . - _";
                } else {
                    keyValResult = "";
                }
                String valueValResult = "";
                {
                    for(String test : values) {
                        // A value fails if it is null, longer than 64 characters, or has any
                        // character outside the key's set; "" fails because the pattern needs at
                        // least one character. The first failure ends the scan.
                        if (test == null || test.length() > 64 || !test.matches("[A-Za-z0-9_\\-.]+")) {
                            valueValResult = "The MetaData value(s) you entered is invalid. Please enter a value of maximum 64 characters that consists of only letters, digits and the following characters: . - _";
                            break;
                        }
                    }

                    // An empty list replaces any earlier value message with its own.
                    if( values.size() == 0 ) {
                        valueValResult = "The MetaData list should include at least one element.";
                    }
                }

                // A key error takes precedence over a value error, and either one stops the value
                // from being stored or dispatched.
                if(keyValResult.length() > 0) {
                    LogTag.API.error(keyValResult);
                } else if(valueValResult.length() > 0){
                    LogTag.API.error(valueValResult);
                } else {
                    MetaDataType booleanType = MetaDataType.META_DATA_VALUE_BOOLEAN;
                    String lowerKey = key.toLowerCase();
                    ArrayList<MetaDataType> types = new ArrayList<>();
                    ArrayList<String> convertedValues = new ArrayList<>();
                    for (String item : values) {
                        MetaDataType type;
                        // Only do_not_sell and is_child_directed are treated as booleans; any
                        // other key keeps its values as strings.
                        if (!lowerKey.equalsIgnoreCase("do_not_sell") && !lowerKey.equalsIgnoreCase("is_child_directed")) {
                            type = MetaDataType.META_DATA_VALUE_STRING;
                        } else {
                            type = booleanType;
                        }
                        // boolean values are normalized to "true", "false" or ""
                        if (type == booleanType) {
                            // For example, "YES" becomes "true", "No" becomes "false" and "maybe"
                            // becomes "".
                            if (!item.equalsIgnoreCase("true") && !item.equalsIgnoreCase("yes")) {
                                if (!item.equalsIgnoreCase("false") && !item.equalsIgnoreCase("no")) {
                                    item = "";
                                } else {
                                    item = "false";
                                }
                            } else {
                                item = "true";
                            }
                        }
                        types.add(type);
                        convertedValues.add(item);
                    }

                    // is_child_directed goes only to MetaDataStore; every other key goes to
                    // AdRegistry and its adapters.
                    if (lowerKey.equalsIgnoreCase("is_child_directed")) {
                        ((ConcurrentHashMap) MetaDataStore.getInstance().metaData).put(lowerKey, convertedValues);
                    } else {
                        AdRegistry registry = AdRegistry.INSTANCE;
                        Objects.requireNonNull(registry);
                        synchronized (AdRegistry.LOCK) {
                            // The value is stored even when no adapter is registered; it is pushed
                            // only when the adapters map is non-empty.
                            registry.metaData.put(lowerKey, convertedValues);
                            if (!registry.adapters.isEmpty()) {
                                NumberUtils.logDebug("setMetaData key = " + lowerKey + ", values = " + convertedValues);
                                for (NetworkAdapter adapter : registry.adapters.values()) {
                                    // Each adapter has its own try block, so a throw from one is
                                    // logged and the remaining adapters still receive the value.
                                    try {
                                        adapter.setMetaData(lowerKey, convertedValues);
                                    } catch (Throwable e) {
                                        registry.logError("error while setting metadata of " + adapter.getProviderName() + ": "
                                                + e.getLocalizedMessage());
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }

                    // The event carries both the values as given and their normalized form.
                    JSONObject metaData2 = NumberUtils.buildMetaDataJson(key, values, convertedValues);
                    AdEvent event2 = new AdEvent(50, metaData2);
                    OutcomeEventsFormatter.getInstance().dispatch(event2);
                }
            }
        }
    }
}
