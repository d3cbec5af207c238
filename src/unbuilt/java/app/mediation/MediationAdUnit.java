/*
 * Base for a mediated ad unit that loads and shows ads for an activity. An atomic state holder
 * guards each step. load moves UNLOADED to LOADING, sets a fresh request id and submits background
 * work; AdLoadTask then either hands off to the loader or puts the state back to UNLOADED on
 * failure. show2 moves LOADED to SHOWING and shows the ad held in adReference. Subclasses supply
 * the ad factory and the format reported with every metrics event. Per-load results such as the
 * ad, network, usage type and response are kept in atomic references, since load work runs on the
 * executor.
 */
package app.mediation;

import android.app.Activity;
import android.os.SystemClock;

import com.unity3d.mediation.AdState;
import com.unity3d.mediation.IInterstitialAdShowListener;
import com.unity3d.mediation.IRewardedAdShowListener;
import com.unity3d.mediation.ImpressionData;
import com.unity3d.mediation.InterstitialAd;
import com.unity3d.mediation.RewardedAd;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.logger.Logger;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.ad.IMediationAd;
import com.unity3d.mediation.mediationadapter.ad.IMediationAdLoadListener;
import com.unity3d.mediation.mediationadapter.ad.IMediationAdShowListener;

import adconfig.AdMetadataProto;
import app.diagnostics.AdEventListener;
import app.diagnostics.AdEventLogger;
import app.diagnostics.ResponseInfo;
import app.mediation.adunit.AdStateHolder;
import app.mediation.adunit.LoadListener;
import app.mediation.adunit.ShowListener;
import context.ContextSource;
import storage.Storage;
import waterfall.AdLoaderFactory;

import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

import listeners.ListenerAdapter;

public abstract class MediationAdUnit<L extends IMediationAdLoadListener, S extends IMediationAdShowListener, A extends IMediationAd<L, S>> {

    /**
     * show2 shows the ad held here and treats null as not loaded, reporting AD_NOT_LOADED.
     */
    public final AtomicReference<A> adReference = new AtomicReference<>();

    public final AtomicReference<String> adUnitIdRef = new AtomicReference<>();

    public final AtomicReference<AdNetwork> adNetwork = new AtomicReference<>();

    public final AtomicReference<Enums.UsageType> usageType = new AtomicReference<>();

    public final AtomicReference<ResponseInfo> responseRef = new AtomicReference<>();

    /**
     * Holds a new random UUID per load; AdLoadTask reads it for the configuration fetch and the
     * loader, and show logging reads it too.
     */
    public final AtomicReference<String> requestId = new AtomicReference<>();

    public final String packageName;

    public final String adUnitId;

    public final AdEventListener metrics;

    public final AdStateHolder stateMachine;

    /**
     * Shows ads, runs load-failure callbacks on its UI thread, and supplies packageName.
     */
    public final Activity activity;

    public final ExecutorService executor;

    public final AdEventLogger reporter;

    public final HeaderBiddingTokenCollector tokenCollector;

    public final Storage configProvider;

    public final ContextSource tracker;

    public final ImpressionData.a_2 impressionData;

    public final MediationSdk sdk;

    public final AdLoader2 adLoader;

    public final ConfigurationProvider configurationFetcher;

    public volatile boolean closed = false;

    /**
     * Passed to the show-request metric and reset to 0 after each successful show call.
     */
    public long elapsedTime = 0;

    public abstract AdLoaderFactory<A> createAdFactory();

    public abstract AdMetadataProto.AdUnitFormat createEventInfo();

    /**
     * Instantiates MediationAdUnit with activity and ad unit id.
     *
     * @param activity The activity the ad unit uses to display ads.
     * @param adUnitId Identifier of the ad unit.
     */
    public MediationAdUnit(Activity activity, String adUnitId) {
        // Pulls shared services from the ServiceLocator singleton and passes them positionally, in
        // the order the full constructor declares its parameters.
        this(activity, adUnitId, ServiceLocator.instance.executor, ServiceLocator.instance.metricsReporter,
                ServiceLocator.instance.eventTracker, ServiceLocator.instance.configStore,
                ServiceLocator.instance.sdk, ServiceLocator.instance.storage,
                ServiceLocator.instance.contextSource, ServiceLocator.instance.adUnitFetcher, ServiceLocator.instance.loader);
    }

    /**
     * Ensures that injected dependencies are non-null.
     */
    public MediationAdUnit(Activity activity, String adUnitId, ExecutorService executor, AdEventListener metricsReporter, AdEventLogger reporter, HeaderBiddingTokenCollector tokenCollector, MediationSdk sdk,
                    Storage configProvider, ContextSource tracker, ConfigurationProvider configurationFetcher, AdLoader2 adLoader) {
        this.activity = Objects.requireNonNull(activity);
        this.adUnitId = Objects.requireNonNull(adUnitId);
        // Assigned before the metrics call below, because getGameId reads sdk.
        this.sdk = Objects.requireNonNull(sdk);

        this.executor = Objects.requireNonNull(executor);
        this.reporter = Objects.requireNonNull(reporter);
        this.tokenCollector = Objects.requireNonNull(tokenCollector);
        this.configProvider = Objects.requireNonNull(configProvider);
        this.metrics = Objects.requireNonNull(metricsReporter);
        // createEventInfo runs here, inside the base constructor and before subclass fields are
        // set, so implementations must not depend on those fields.
        this.metrics.onCallbackRegistered(getGameId(), createEventInfo(), adUnitId);
        this.tracker = Objects.requireNonNull(tracker);
        this.configurationFetcher = Objects.requireNonNull(configurationFetcher);
        this.adLoader = Objects.requireNonNull(adLoader);

        this.stateMachine = new AdStateHolder(adUnitId);
        this.impressionData = new ImpressionData.a_2();
        this.packageName = activity.getPackageName();
    }


    /**
     * Requires the listener to be a ListenerAdapter; passes the exception's load error and message
     * through.
     */
    public static void notifyLoadFailure(LoadListener listener, LoadErrorException exception) {
        ((ListenerAdapter) listener).onLoadFailed(exception.loadError, exception.getMessage());
    }

    /**
     * Signals the ad unit should begin loading ad content and notifies the callback with success or failure.
     *
     * @param callback The callback (Interface) that gets notified when the AdUnit load operation  succeeds or fails.
     * @throws IllegalArgumentException Throws when callback is null.
     */
    public void load(LoadListener callback) {
        // A null listener is rejected at once, before the state is touched.
        if (callback == null) {
            throw new IllegalArgumentException("You must pass in a valid LoadListener.");
        }

        // With compareAndSet only one caller wins a load from UNLOADED; in every other state the
        // call logs a warning and returns without any callback.
        if (!stateMachine.state.compareAndSet(AdState.UNLOADED, AdState.LOADING)) {
            String msg = "AdUnit with adUnitId: " + stateMachine.adUnitId;
            AdState preState = stateMachine.state.get();
            // If the state changed after the failed compare-and-set, for example back to UNLOADED,
            // the default case logs nothing.
            if (preState != null) {
                switch (preState) {
                    default:
                        break;

                    case LOADING:
                        Logger.warning("You cannot call load on a currently loading ad. " + msg + " is currently being loaded.");
                        break;

                    case LOADED:
                        Logger.warning(msg + " has already loaded.");
                        break;

                    case SHOWING:
                        Logger.warning("You cannot call load on a currently showing ad. " + msg + " is currently showing.");
                        break;
                }
            }


            return;
        }

        // Must be set before the tasks are submitted, because AdLoadTask reads requestId when it
        // runs.
        requestId.set(UUID.randomUUID().toString());
        reporter.logClick(sdk.getGameId(), adUnitId, requestId.get(), sdk.getInstallationId());
        metrics.onCloseRequested(sdk.getGameId(), createEventInfo(), adUnitId);

        long startTime = SystemClock.elapsedRealtime();
        // Both tasks go to the same executor, UiCallbackRunnable first; whether they run in that
        // order depends on the executor.
        executor.submit(new UiCallbackRunnable(this));
        executor.submit(new AdLoadTask(this, callback, startTime));
    }

    public void show2(ShowListener showListener, S mediationAdShowListener) {
        if (showListener == null) {
            throw new IllegalArgumentException("You must pass in a valid ShowListener.");
        }

        // Only a LOADED unit can show; the swap to SHOWING blocks a second concurrent show call.
        if (stateMachine.state.compareAndSet(AdState.LOADED, AdState.SHOWING)) {
            reporter.logShowStart(sdk.getGameId(), adUnitId, requestId.get(), sdk.getInstallationId());

            if (adReference.get() != null) {
                adReference.get().show(activity, mediationAdShowListener);

                // Reads the response id from responseRef, which AdLoadTask set during the load.
                metrics.onShowRequested(sdk.getGameId(), createEventInfo(), adUnitId, responseRef.get().getResponseId(),
                        adNetwork.get(), usageType.get(), elapsedTime);
                elapsedTime = 0;
            } else {
                metrics.onShowFailed(sdk.getGameId(), createEventInfo(), adUnitId,
                        responseRef.get().getResponseId(), adUnitIdRef.get(), adNetwork.get(),
                        usageType.get(), ShowError.AD_NOT_LOADED);

                // Reset to UNLOADED so the caller can load again after this failure.
                stateMachine.setState(AdState.UNLOADED);

                // Requires a ListenerAdapter; its listener and ad are cast to the interstitial or
                // rewarded types without checks.
                ListenerAdapter listenerAdapter = (ListenerAdapter) showListener;
                // Kind 3 wraps an interstitial listener, every other kind a rewarded one.
                switch (listenerAdapter.kind) {
                    case 3:
                        ((IInterstitialAdShowListener) listenerAdapter.listener).onInterstitialFailedShow(
                                (InterstitialAd) listenerAdapter.ad, ShowError.AD_NOT_LOADED,
                                "Ad failed to show because the mediation ad was null.");
                        break;
                    default:
                        ((IRewardedAdShowListener) listenerAdapter.listener).onRewardedFailedShow(
                                (RewardedAd) listenerAdapter.ad, ShowError.AD_NOT_LOADED,
                                "Ad failed to show because the mediation ad was null.");
                        break;
                }
            }
        } else {
            String msg = "Ad with adUnitId: " + stateMachine.adUnitId;
            AdState preState = stateMachine.state.get();
            if (preState != null) {
                switch (preState) {
                    default:
                        break;

                    case LOADING:
                        Logger.warning("Cannot show a loading ad unit. " + msg + " is currently loading.");
                        break;

                    case LOADED:
                        // LOADED appears here only if the state became LOADED after the failed
                        // swap; nothing is logged.
                        break;

                    case UNLOADED:
                        Logger.warning("Must load AdUnit before showing. " + msg + " is currently not loaded.");
                        break;

                    case SHOWING:
                        Logger.warning(msg + " is already showing. You cannot call show on it again.");

                        return;
                }
            }
        }
    }

    /**
     * Reads the current state without changing it; it may be stale by the time the caller acts on
     * it.
     */
    public AdState getAdState() {
        return stateMachine.state.get();
    }

    public String getGameId() {
        return sdk.getGameId();
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
