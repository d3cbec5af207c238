/*
 * Builds protobuf requests from the caller's arguments, the session id, device data and a consent
 * map, posts them synchronously to the instantiation service and parses the protobuf reply.
 * fetchConfiguration first looks up a backoff entry for its game and ad unit in the shared
 * BackoffCache and sleeps out any remaining wait before posting, then resets that entry on success
 * or removes it on a 404. Both fetch methods report failures to the AdEventListener and rethrow
 * them as an IOException whose message is a URL prefix plus the caught exception.
 * toPermissionStatus converts each consent entry for both request types.
 */
package instantiation;

import common.BackoffEntry;
import common.NumberBounds;

import backoff.BackoffCache;

import device.ConnectivityType;
import device.ContextSource;
import device.DeviceInfo;

import app.diagnostics.AdEventListener;
import app.diagnostics.DiagnosticHttpClient;
import app.diagnostics.NetworkCallbacks;

import http.HttpResponse;

import storage.Storage;

import com.google.protobuf.InvalidProtocolBufferException;
import com.unity3d.mediation.ConsentStatus;
import com.unity3d.mediation.DataPrivacyLaw;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.logger.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Every field is final, so the only state shared between calls is inside the backoff cache, whose
 * entries are read while holding the cache's monitor.
 */
public class InstantiationServiceClient implements InstantiationService {
    private static final String INITIALIZATION_URL = "https://mediation-instantiation.prd.mz.internal.unity3d.com/v1/initialize";
    private static final String CONFIGURATION_URL = "https://mediation-instantiation.prd.mz.internal.unity3d.com/v1/waterfall";
    /**
     * Read timeout passed to every post; 10000 ms is ten seconds.
     */
    private static final long READ_TIMEOUT_MS = 10000L;

    /**
     * Must be a DiagnosticHttpClient at run time, because both fetch methods cast it to that class
     * to post; any other NetworkCallbacks fails with ClassCastException.
     */
    public final NetworkCallbacks transport;
    /**
     * Its value is cast to String and sent as the session id in both requests, so it must be a
     * wrapper holding a string, such as one built by the int constructor's default branch.
     */
    public final RewardWrapper session;
    /**
     * Receives failure reports: onLoadStarted for replies that fail to parse, onRewardEarned with
     * the HTTP code, or 0, for other I/O failures.
     */
    public final AdEventListener metrics;
    public final Storage advertisingIds;
    public final ContextSource deviceInfo;
    /**
     * Backoff state keyed by base path plus game and ad unit ids, shared with any other holder of
     * this cache.
     */
    public final BackoffCache backoffCache;

    public InstantiationServiceClient(NetworkCallbacks transport,
                               RewardWrapper session,
                               AdEventListener metrics,
                               Storage advertisingIds,
                               ContextSource deviceInfo,
                               BackoffCache backoffCache) {
        this.transport = transport;
        this.session = session;
        this.metrics = metrics;
        this.advertisingIds = advertisingIds;
        this.deviceInfo = deviceInfo;
        this.backoffCache = backoffCache;
    }

    /**
     * Requests the waterfall configuration for an ad unit from the Instantiation Service,
     * first waiting out any backoff recorded for the same game and ad unit.
     */
    @Override
    public Sdk.ConfigurationResponse fetchConfiguration(String gameId,
                                                        String adUnitId,
                                                        String bundleId,
                                                        ArrayList<AdUnitRequest> adUnitRequests,
                                                        Map<DataPrivacyLaw, ConsentStatus> consents,
                                                        boolean isLimitAdTracking,
                                                        String installationId) throws IOException {
        // Prefix of the message for the IOException thrown at the end of the method; the caught
        // exception's text is appended to it.
        String errorHeader = "Request to "+CONFIGURATION_URL+" failed due to ";
        Sdk.ConfigurationRequest.PlatformInformation platformInformation = Sdk.ConfigurationRequest.PlatformInformation.newBuilder()
                .setAndroidInformation(Sdk.ConfigurationRequest.PlatformInformation.AndroidInformation.newBuilder()
                        .setUsesClearTextTraffic(deviceInfo.usesClearTextTraffic())
                        .build())
                .build();

        Sdk.ConfigurationRequest.Builder configurationRequestBuilder = Sdk.ConfigurationRequest.newBuilder()
                .setAppId(gameId)
                .setPlatform(Enums.Platform.ANDROID)
                .setSessionId((String) session.value)
                .setSdkVersion("0.3.0");

        // A law missing from the map comes back as null here, which toPermissionStatus turns into
        // an unknown status; the map itself must not be null.
        ConsentStatus consentStatusCCPA = consents.get(DataPrivacyLaw.CCPA);
        ConsentStatus consentStatusGDPR = consents.get(DataPrivacyLaw.GDPR);
        ConsentStatus consentStatusPIPLAdPersonalization = consents.get(DataPrivacyLaw.PIPLAdPersonalization);
        ConsentStatus consentStatusPIPLDataTransport = consents.get(DataPrivacyLaw.PIPLDataTransport);

        Sdk.ConfigurationRequest.PrivacyInformation.LawConsent lawConsent =
                Sdk.ConfigurationRequest.PrivacyInformation.LawConsent.newBuilder()
                        .setCcpa(toPermissionStatus(consentStatusCCPA))
                        .setGdpr(toPermissionStatus(consentStatusGDPR))
                        .setPiplPersonalization(toPermissionStatus(consentStatusPIPLAdPersonalization))
                        .setPiplSharingOutsideChina(toPermissionStatus(consentStatusPIPLDataTransport))
                        .build();
        Sdk.ConfigurationRequest.PrivacyInformation.Builder privacyInformationBuilder = Sdk.ConfigurationRequest.PrivacyInformation.newBuilder()
                .setLawConsent(lawConsent);

        // The advertising id is sent only when one is known and the caller has not limited ad
        // tracking; otherwise the ifa field stays unset.
        String ifa = advertisingIds.getAdvertisingId();
        if (ifa != null && !isLimitAdTracking) {
            privacyInformationBuilder.setIfa(ifa);
        }

        configurationRequestBuilder.setPrivacyInformation(privacyInformationBuilder.build())
                .setAdUnitId(adUnitId);

        DeviceInfo deviceData = deviceInfo.getDeviceInfo();
        // Ordinals outside the mapped ranges fall through to unknown: a connectivity ordinal of 2
        // or more gives an unknown network type, and a device ordinal of 3 or more an unknown
        // device type.
        int connectivityOrdinal = ((ConnectivityType) deviceData.connectivityType).ordinal();
        int deviceTypeOrdinal = deviceData.deviceType.ordinal();
        // connectivity: 0 cellular, 1 wifi; device type: 0 phone, 1 tablet, 2 tv
        Sdk.ConfigurationRequest.DeviceInformation deviceInformation = Sdk.ConfigurationRequest.DeviceInformation.newBuilder()
                .setMake((String) deviceData.make)
                .setModel((String) deviceData.model)
                .setApiLevel(String.valueOf(deviceData.apiLevel))
                .setOsVersion((String) deviceData.osVersion)
                .setNetworkType(connectivityOrdinal != 0
                        ? connectivityOrdinal != 1 ? Enums.NetworkType.NETWORK_TYPE_UNKNOWN : Enums.NetworkType.NETWORK_TYPE_WIFI
                        : Enums.NetworkType.NETWORK_TYPE_CELLULAR)
                .setDisplayHeightPx(deviceData.displayHeightPx)
                .setDisplayWidthPx(deviceData.displayWidthPx)
                .setUserAgent(deviceData.userAgent)
                .setLanguage(deviceData.language)
                .setDeviceType(deviceTypeOrdinal != 0
                        ? deviceTypeOrdinal != 1
                        ? deviceTypeOrdinal != 2 ? Enums.DeviceType.DEVICE_TYPE_UNKNOWN : Enums.DeviceType.DEVICE_TYPE_TV
                        : Enums.DeviceType.DEVICE_TYPE_TABLET : Enums.DeviceType.DEVICE_TYPE_PHONE)
                .build();

        configurationRequestBuilder.setDeviceInformation(deviceInformation).setPlatformInformation(platformInformation);

        // A null or empty bundle id leaves the field unset instead of sending an empty string.
        if (bundleId != null && !bundleId.isEmpty()) {
            configurationRequestBuilder.setBundleId(bundleId);
        }

        // A null list sends no adapter configurations, and an empty list ends the same way because
        // the loop adds nothing.
        if (adUnitRequests != null) {
            ArrayList<Sdk.ConfigurationRequest.AdapterConfiguration> adapterConfigurations = new ArrayList<>();
            // Each caller entry becomes one adapter configuration in list order, with all of its
            // extras added as extra entries.
            for (AdUnitRequest adUnitRequest : adUnitRequests) {
                adapterConfigurations.add(Sdk.ConfigurationRequest.AdapterConfiguration.newBuilder()
                        .setAdnetworkName(adUnitRequest.adNetworkName)
                        .setAdNetworkSdkVersion(adUnitRequest.adNetworkSdkVersion)
                        .setAdNetworkAdapterVersion(adUnitRequest.adNetworkAdapterVersion)
                        .setToken(adUnitRequest.token)
                        .putAllExtra(adUnitRequest.extras)
                        .build());
            }
            configurationRequestBuilder.addAllAdapterConfigs(adapterConfigurations);
        }

        // Generated protobuf string setters reject null with NullPointerException, so the
        // installation id is set only when present.
        if (installationId != null) {
            configurationRequestBuilder.setInstallationId(installationId);
        }

        Sdk.ConfigurationRequest request = configurationRequestBuilder.build();

        // Joining the base path with both ids gives each ad unit of a game its own backoff entry.
        String backoffKey = "https://mediation-instantiation.prd.mz.internal.unity3d.com/v1" + gameId + adUnitId;
        long delay;
        // The entry is read under the cache's lock, but the sleep comes after the lock is
        // released, so other loads are not held up while this one waits.
        synchronized (backoffCache) {
            BackoffEntry entry = (BackoffEntry) ((ConcurrentHashMap) backoffCache.entries).get(backoffKey);
            if (entry == null) {
                delay = 0L;
            } else {
                // waits 2^attempts seconds, at most 30, counted from the last recorded attempt
                int attempts = ((Number) entry.attempts).intValue();
                // Example: with 3 attempts the wait is 8000 ms; if the last attempt was 3000 ms
                // ago the delay is 5000 ms, and once 8000 ms or more have passed it clamps to 0.
                delay = Math.max(0L,
                        TimeUnit.SECONDS.toMillis(NumberBounds.atMost((long) Math.pow(2.0, attempts), 30L))
                        - (System.currentTimeMillis() - ((Number) entry.lastAttemptMillis).longValue()));
            }
        }

        HttpResponse httpResponse = null;
        try {
            if(delay > 0) {
                String str = "Load for " + adUnitId + " has been queued with a " + delay + " ms delay.";
                Logger.info(str);
            }
            // Sleeping 0 ms returns at once, so a key with no entry posts immediately; an
            // interrupt during the sleep jumps to the InterruptedException handler without
            // posting.
            Thread.sleep(delay);
            // If this throws IOException before returning, httpResponse stays null and the handler
            // below reports code 0.
            httpResponse = ((DiagnosticHttpClient) transport).postProtobufSync(request, CONFIGURATION_URL, READ_TIMEOUT_MS);
            // The IOExceptions thrown in this block are caught by the handler further down in the
            // same method, so they are reported to metrics and rethrown with the prefix rather
            // than escaping directly.
            if (httpResponse == null) {
                throw new IOException("Configuration http response was null.");
            } else if (!httpResponse.isSuccessful()) {
                // A non-success response fails with its status code, and with the server's answer
                // when it has a body.
                if (httpResponse.body != null){
                    throw new IOException("Instantiation Service configuration request failed with http status code " + httpResponse.code +
                            " and server response: " + httpResponse.body.string());
                }
                throw new IOException("Instantiation Service configuration request failed with http status code " + httpResponse.code);
            }
            // Reached only for a successful status and before the body is parsed, so a reply that
            // then fails to parse has still reset the backoff for this key.
            backoffCache.resetBackoff(backoffKey);

            // The body bytes are read before the finally block closes the response, since the
            // return value is computed before finally runs.
            return Sdk.ConfigurationResponse.parseFrom(httpResponse.body.bytes());
        } catch (InvalidProtocolBufferException e) {
            errorHeader += e;
            metrics.onLoadStarted(gameId, adUnitId);
        } catch (IOException e) {
            errorHeader += e;
            // A non-null response means the server answered, so its status code is reported;
            // otherwise the post itself failed and 0 is reported.
            if (httpResponse != null) {
                metrics.onRewardEarned(gameId, adUnitId, CONFIGURATION_URL, httpResponse.code);
                // Only a 404 removes this key's backoff entry; other failures do not touch it
                // here.
                if(httpResponse.code == 404){
                    backoffCache.removeBackoff(backoffKey);
                }
            } else {
                metrics.onRewardEarned(gameId, adUnitId, CONFIGURATION_URL, 0);
            }
        }catch (InterruptedException e) {
            Logger.severe("Instantiation Service thread was interrupted ", e);
            // Configuration request was interrupted, reset the interrupt flag
            Thread.currentThread().interrupt();
        } finally {
            // Runs on every path, including the successful return, so the response is closed
            // whether or not parsing succeeded.
            if (httpResponse != null) {
                httpResponse.close();
            }
        }
        // Parse, transport, HTTP and interrupt failures all end here as one IOException; after an
        // interrupt nothing was appended, so the message is only the prefix.
        throw new IOException(errorHeader);
    }

    /**
     * Builds the initialization request from app id, session id, consent statuses and an optional
     * installation id and posts it at once; unlike fetchConfiguration it has no backoff wait and
     * sends no device, advertising or adapter data.
     */
    @Override
    public Sdk.InitializationResponse fetchInitialization(String gameId,
                                                          String installationId,
                                                          Map<DataPrivacyLaw, ConsentStatus> consents) throws IOException {
        String errorHeader = "Request to "+ INITIALIZATION_URL +" failed due to ";

        Sdk.InitializationRequest.Builder initializationRequestBuilder = Sdk.InitializationRequest.newBuilder()
                .setAppId(gameId)
                .setPlatform(Enums.Platform.ANDROID)
                .setSessionId((String) session.value)
                .setSdkVersion("0.3.0");

        ConsentStatus consentStatusCCPA = consents.get(DataPrivacyLaw.CCPA);
        ConsentStatus consentStatusGDPR = consents.get(DataPrivacyLaw.GDPR);
        ConsentStatus consentStatusPIPLAdPersonalization = consents.get(DataPrivacyLaw.PIPLAdPersonalization);
        ConsentStatus consentStatusPIPLDataTransport = consents.get(DataPrivacyLaw.PIPLDataTransport);

        Sdk.InitializationRequest.PrivacyInformation.LawConsent lawConsent = Sdk.InitializationRequest.PrivacyInformation.LawConsent.newBuilder()
                .setCcpa(toPermissionStatus(consentStatusCCPA))
                .setGdpr(toPermissionStatus(consentStatusGDPR))
                .setPiplPersonalization(toPermissionStatus(consentStatusPIPLAdPersonalization))
                .setPiplSharingOutsideChina(toPermissionStatus(consentStatusPIPLDataTransport))
                .build();

        initializationRequestBuilder.setPrivacyInformation(Sdk.InitializationRequest.PrivacyInformation.newBuilder()
                .setLawConsent(lawConsent)
                .build());

        if (installationId != null) {
            initializationRequestBuilder.setInstallationId(installationId);
        }

        HttpResponse httpResponse = null;
        // This method takes no ad unit, so failures are reported to metrics under this fixed id.
        final String nullAdUnitId = "00000000-0000-0000-0000-000000000000";
        try {
            // No InterruptedException handler is needed here because this method never sleeps.
            httpResponse = ((DiagnosticHttpClient) transport).postProtobufSync(initializationRequestBuilder.build(), INITIALIZATION_URL, READ_TIMEOUT_MS);

            if (httpResponse == null) {
                throw new IOException("Configuration http response was null.");
            } else if (!httpResponse.isSuccessful()) {
                if (httpResponse.body != null) {
                    throw new IOException("Instantiation Service initialization request failed with http status code " + httpResponse.code +
                            " and server response: " + httpResponse.body.string());
                }
                throw new IOException("Instantiation Service initialization request failed with http status code " + httpResponse.code);
            }

            return Sdk.InitializationResponse.parseFrom(httpResponse.body.bytes());
        } catch (InvalidProtocolBufferException e) {
            errorHeader += e;
            metrics.onLoadStarted(gameId, nullAdUnitId);
        } catch (IOException e) {
            errorHeader += e;
            if (httpResponse != null) {
                // Same reporting rule as fetchConfiguration: the server's status code when a
                // response arrived, otherwise 0.
                metrics.onRewardEarned(gameId, nullAdUnitId, INITIALIZATION_URL, httpResponse.code);
            } else {
                metrics.onRewardEarned(gameId, nullAdUnitId, INITIALIZATION_URL, 0);
            }
        } finally {
            if (httpResponse != null) {
                httpResponse.close();
            }
        }
        throw new IOException(errorHeader);
    }

    /**
     * Returns unknown for a null status, so laws absent from the consent map are sent as unknown
     * instead of failing.
     */
    public final Enums.PermissionStatus toPermissionStatus(ConsentStatus status) {
        Enums.PermissionStatus permissionStatus = Enums.PermissionStatus.PERMISSION_STATUS_UNKNOWN;

        if (status == null) {
            return permissionStatus;
        }

        // ordinal 1 maps to given, ordinal 2 to refused, anything else stays unknown
        switch (status.ordinal()) {
            case 1:
                permissionStatus = Enums.PermissionStatus.PERMISSION_STATUS_GIVEN;
                break;
            case 2:
                permissionStatus = Enums.PermissionStatus.PERMISSION_STATUS_REFUSED;
                break;
        }
        return permissionStatus;
    }
}
