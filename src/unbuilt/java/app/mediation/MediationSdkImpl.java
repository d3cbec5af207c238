/*
 * Tracks the mediation SDK's initialization state and the listeners waiting for it. initialize
 * records the game and installation ids on every call, then lets only the caller that finds the
 * state UNINITIALIZED move it to INITIALIZING; that caller logs the start and hands the rest of
 * initialization to the executor. Later calls, and addListener, queue listeners while
 * initialization is pending, notify them at once when it is done, or drop them in any other state.
 * notifyListeners drains the queue, and createAdapter turns a configured adapter class into a
 * wrapped network adapter.
 */
package app.mediation;

import android.content.Context;
import android.os.Handler;

import com.unity3d.mediation.IInitializationListener;
import com.unity3d.mediation.InitializationConfiguration;
import com.unity3d.mediation.InitializationState;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.logger.Logger;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.IMediationInitializationAdapter;
import com.unity3d.mediation.mediationadapter.MediationAdaptersManager;

import adnetwork.AdNetworkUtils;
import app.diagnostics.AdEventListener;
import app.diagnostics.AdEventLogger;
import handler.HandlerHolder;
import instantiation.InstantiationService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

public class MediationSdkImpl implements MediationSdk {
    public AdapterInitializer adapterInitializer;
    public final AdEventLogger eventTracker;
    public String gameId;
    public final InstantiationService configFetcher;
    public final HeaderBiddingTokenCollector configStore;
    public final HandlerHolder handlerHolder;
    public String installationId;
    /**
     * Listeners waiting for initialization; filled by addListener while the state is UNINITIALIZED
     * or INITIALIZING and emptied by notifyListeners.
     */
    public final ArrayList<IInitializationListener> pendingListeners = new ArrayList<>();
    public final AtomicReference<InitializationState> state;
    public final AdEventListener metricsReporter;
    public final Context context;
    public final ContextHolder contextHolder;
    public final ExecutorService executor;

    public MediationSdkImpl(
            InstantiationService instantiationServiceClient,
            HeaderBiddingTokenCollector headerBiddingTokenCollector,
            AdEventLogger adEventLogger,
            AdEventListener adEventListener,
            ContextHolder contextHolder,
            HandlerHolder handlerHolder,
            ExecutorService executorService,
            Context context) {
        AtomicReference<InitializationState> atomicReference = new AtomicReference<>(InitializationState.UNINITIALIZED);
        this.state = atomicReference;
        // getGameId returns "UNINITIALIZED" until initialize is called.
        this.gameId = "UNINITIALIZED";
        this.configFetcher = instantiationServiceClient;
        this.configStore = headerBiddingTokenCollector;
        this.eventTracker = adEventLogger;
        this.metricsReporter = adEventListener;
        this.contextHolder = contextHolder;
        this.handlerHolder = handlerHolder;
        Objects.requireNonNull(executorService);
        this.executor = executorService;
        this.context = context;
    }

    @Override
    public InitializationState getState() {
        return this.state.get();
    }

    @Override
    public String getGameId() {
        return this.gameId;
    }

    @Override
    public void initialize(InitializationConfiguration initializationConfiguration) {
        Objects.requireNonNull(initializationConfiguration);
        // These assignments and the new AdapterInitializer happen on every call, before the state
        // check, so a repeat call replaces the ids and initializer even when initialization is
        // underway or finished.
        this.gameId = initializationConfiguration.a;
        this.installationId = initializationConfiguration.c.get("installation_id");
        this.metricsReporter.onAdapterDestroyed(this.installationId);
        this.adapterInitializer = new AdapterInitializer(this.gameId, this.metricsReporter, this.configStore);
        IInitializationListener listener = initializationConfiguration.b;
        // compareAndSet lets only the caller that finds UNINITIALIZED start initialization;
        // concurrent callers fall through to the branches below.
        if (this.state.compareAndSet(InitializationState.UNINITIALIZED, InitializationState.INITIALIZING)) {
            this.metricsReporter.onInitialized(this.gameId, "00000000-0000-0000-0000-000000000000");
            this.eventTracker.logInit(this.gameId, this.installationId);
            // The rest of initialization runs on the executor in a MainThreadTask given this
            // instance and the listener, so initialize returns without waiting.
            this.executor.submit(new MainThreadTask(this, listener));
            return;
        }
        // Ordinal 2 is INITIALIZED; a repeat call while INITIALIZING queues its listener through
        // addListener.
        if (this.state.get().ordinal() == 2) {
            Logger.info("Unity Mediation SDK has already initialized.");
            if (listener != null) {
                ((Handler) this.handlerHolder.handler).post(new InitCompleteRunnable(listener, 0));
            }
            // Queued listeners are notified directly on this thread, whereas this call's own
            // listener was posted to the handler above.
            notifyListeners();
        } else if (listener != null) {
            addListener(listener);
        }
    }

    @Override
    public String getInstallationId() {
        return this.installationId;
    }

    public final void notifyListeners() {
        // Listeners are called in the order they were added, on the caller's thread, and the list
        // is cleared afterwards so a later drain does not repeat them.
        Iterator<IInitializationListener> it = this.pendingListeners.iterator();
        while (it.hasNext()) {
            it.next().onInitializationComplete();
        }
        this.pendingListeners.clear();
    }

    public final NetworkAdapter createAdapter(ContextHolder contextHolder, Sdk.InitializationResponse.AdapterClass adapterClass) {
        try {
            // An IllegalArgumentException from mapping the network name or looking up its
            // initialization adapter is logged at fine level and turned into null, so callers must
            // handle a null adapter; a null contextHolder is not caught.
            AdNetwork networkAdapterAdNetworkByName = AdNetworkUtils.toAdNetwork(adapterClass.getAdnetworkName());
            Objects.requireNonNull(contextHolder);
            IMediationInitializationAdapter initializationAdapterForAdNetwork = MediationAdaptersManager.INSTANCE.getInitializationAdapterForAdNetwork(networkAdapterAdNetworkByName);
            return new AdapterWrapper(contextHolder, initializationAdapterForAdNetwork, networkAdapterAdNetworkByName);
        } catch (IllegalArgumentException e2) {
            Logger.fine("AdapterFactory.getAdapter(" + adapterClass.getAdnetworkName().name() + ") failed with exception " + e2.getMessage());
            return null;
        }
    }

    @Override
    public void addListener(IInitializationListener iInitializationListener) {
        int iOrdinal = this.state.get().ordinal();
        // Ordinals 0 and 1 queue the listener, 2 calls it immediately on this thread, and any
        // other state drops it without a call.
        if (iOrdinal == 0 || iOrdinal == 1) {
            this.pendingListeners.add(iInitializationListener);
        } else {
            if (iOrdinal != 2) {
                return;
            }
            iInitializationListener.onInitializationComplete();
        }
    }
}
