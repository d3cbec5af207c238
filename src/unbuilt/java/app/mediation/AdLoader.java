/*
 * Starts a waterfall load for an ad unit. When an adapter delivers an ad, it fills the unit's
 * impression record and marks the unit loaded. loadAd logs the bid request and builds an
 * AdapterCallback closed over the request's ids. It then hands the waterfall to the registry's
 * executor as an AdLoadTask, so the callback fires on whatever thread that task uses. On success
 * the unit's state, loaded ad and line-item fields are set before the load listener is posted to
 * the activity's UI thread, while a failure is only reported.
 */
package app.mediation;

import android.app.Activity;
import android.os.SystemClock;

import app.diagnostics.AdEventListener;
import app.diagnostics.AdEventLogger;
import diagnostics.ResponseHolder;
import diagnostics.ResponseInfo;

import listeners.LoadListener;

import networks.AdNetworkUtils;

import com.unity3d.mediation.AdState;
import com.unity3d.mediation.ImpressionData;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.ad.IMediationAd;
import com.unity3d.mediation.mediationadapter.ad.IMediationAdLoadListener;
import com.unity3d.mediation.mediationadapter.ad.IMediationAdShowListener;

import waterfall.AdLoadTask;
import waterfall.AdLoaderFactory;
import waterfall.AdapterCallback;
import waterfall.AdapterLoader;
import waterfall.AdapterLoaderRegistry;
import waterfall.LineItem;
import waterfall.Waterfall;

import java.math.BigDecimal;

public class AdLoader implements WaterfallLoader
{
    /**
     * Supplies the installation id sent with every report made here.
     */
    public final MediationSdk installations;
    public final AdEventListener cache;
    public final AdEventLogger reporter;
    /**
     * Must be an AdapterLoaderRegistry at run time, because loadAd casts it to reach its
     * executorService.
     */
    public final AdapterLoader executor;

    @Override
    public <L extends IMediationAdLoadListener, S extends IMediationAdShowListener, A extends IMediationAd<L, S>>
        void loadAd(Waterfall waterfall, Marker callback, MediationAdUnit<L, S, A> adUnit,
                                   ResponseInfo responseInfo, String placementId, long responseTime)
    {
        // Logged before any adapter work is queued, so the load-start event comes before any
        // loaded or failed event for this request.
        this.reporter.bidRequestLoadStart(
                responseInfo,
                adUnit.sdk.getGameId(),
                adUnit.getAdUnitId(),
                placementId,
                this.installations.getInstallationId());

        AdapterCallback<A> adapterCallback = new AdapterCallback<A>()
        {
            @Override
            public void onAdLoaded(A object, String id, AdNetwork network, LineItem item, Enums.UsageType type)
            {
                AdLoader.this.reporter.reportAdapterLoaded(id, network, responseInfo, adUnit.sdk.getGameId(), adUnit.getAdUnitId(),
                        placementId, type, AdLoader.this.installations.getInstallationId());
                AdLoader.this.cache.onBidReady(adUnit.sdk.getGameId(), adUnit.createEventInfo(),
                        adUnit.getAdUnitId(), responseInfo.getResponseId(),
                        network, id, item.bid, responseTime);
                // The Marker passed to loadAd must be a LoadCallback, or this cast throws
                // ClassCastException inside the adapter callback.
                LoadCallback loadCallback = (LoadCallback) callback;
                MediationAdUnit loadedUnit = loadCallback.adUnit;
                Sdk.ConfigurationResponse configuration = loadCallback.configuration;
                ImpressionData.a_2 impressionData = loadedUnit.impressionData;
                impressionData.f = item.currency;
                // Revenue arrives in micros: dividing by 1E06 gives currency units, and
                // toPlainString avoids exponent form. For example, 1500000 becomes "1.5" and 250
                // becomes "0.00025" rather than "2.5E-4". The raw micros are kept as a string on
                // the next line.
                impressionData.h = BigDecimal.valueOf(item.revenueMicros / 1E06).toPlainString();
                impressionData.i = String.valueOf(item.revenueMicros);
                impressionData.j = AdNetworkUtils.nameOf(item.adSource);
                impressionData.m = item.lineItemId;
                impressionData.n = item.lineItemName;
                impressionData.o = item.priority.getValueDescriptor().c();
                impressionData.k = object.getAdSourceInstance();
                impressionData.a = loadedUnit.getAdUnitId();
                impressionData.l = loadedUnit.appInfo.getVersion();
                impressionData.p = configuration.getIsoCountryCode();
                // Maps the configured ad unit format to its impression label
                int ordinal = configuration.getAdUnit().getAdUnitFormat().ordinal();
                // Depends on the enum's declaration order: ordinal 0 is REWARDED, 1 INTERSTITIAL,
                // 2 BANNER and any other value UNKNOWN, so reordering that enum changes the
                // labels.
                impressionData.c = ordinal != 0 ? ordinal != 1 ? ordinal != 2 ? "UNKNOWN" : "BANNER" : "INTERSTITIAL" : "REWARDED";
                impressionData.b = configuration.getAdUnit().getAdUnitName();
                impressionData.e = configuration.getInstanceId();
                impressionData.g = item.precision.getValueDescriptor().c();
                loadedUnit.impressionReportingEnabled = configuration.getEnableImpressionReporting();
                // The loaded ad and its line item, source and bid are stored before the state
                // flips to LOADED, so code that sees LOADED finds them already set.
                loadedUnit.loadedAd.set(object);
                loadedUnit.lineItemId.set(item.lineItemId);
                loadedUnit.adSource.set(item.adSource);
                loadedUnit.bid.set(item.bid);
                loadCallback.adUnit.stateMachine.setState(AdState.LOADED);
                Activity activity = loadCallback.adUnit.activity;
                LoadListener loadListener = loadCallback.loadListener;
                // The app's load listener is invoked on the UI thread through UiCallbackRunnable,
                // which picks the interstitial or rewarded callback from the holder's type.
                activity.runOnUiThread(new UiCallbackRunnable(loadListener));
                loadCallback.adUnit.loadedAt = SystemClock.elapsedRealtime();
            }

            // Only reports the failed adapter; it neither changes the ad unit's state nor calls
            // the load listener.
            @Override
            public void onAdFailed(String id, AdNetwork network, Enums.UsageType type)
            {
                AdLoader.this.reporter.reportAdapterFailed(id, network, responseInfo, adUnit.sdk.getGameId(),
                        adUnit.getAdUnitId(), placementId, type, AdLoader.this.installations.getInstallationId());
            }
        };

        AdLoaderFactory<A> factory = adUnit.createAdFactory();
        // responseInfo must be a ResponseHolder; the instance id of its response becomes the
        // request id handed to the task.
        String requestId = ((ResponseHolder) responseInfo).response.getInstanceId();
        String gameId = adUnit.sdk.getGameId();
        String adUnitId = adUnit.getAdUnitId();
        AdapterLoaderRegistry registry = (AdapterLoaderRegistry) this.executor;
        // Runs the waterfall asynchronously with the constant 30000 as the task's last argument;
        // loadAd returns as soon as the task is submitted.
        registry.executorService.submit(new AdLoadTask(registry, adapterCallback, factory, waterfall, requestId, gameId, adUnitId, 30000L));
    }

    /**
     * Stores the four collaborators; no load starts until loadAd is called.
     */
    public AdLoader(AdEventListener cache, AdEventLogger reporter, AdapterLoader executor, MediationSdk installations)
    {
        this.cache = cache;
        this.reporter = reporter;
        this.executor = executor;
        this.installations = installations;
    }
}
