/*
 * Packs nine kinds of deferred work into one Runnable. Each constructor stores a fixed taskType
 * tag plus two untyped arguments, and run() switches on the tag and casts first and second back to
 * the types that constructor took. Most branches are one-line dispatches meant for a UI thread or
 * handler. Tag 1, however, performs the whole SDK initialization, including a blocking network
 * fetch and an optional sleep, so it has to run off the main thread. Tag 1 reports its own outcome
 * by posting further tasks to the SDK handler: a tag 2 task on network failure and an
 * InitCompleteRunnable on success.
 */
package app.mediation;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import listeners.LoadListener;

import com.facebook.ads.BidderTokenProvider;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.unity3d.mediation.ConsentStatus;
import com.unity3d.mediation.DataPrivacy;
import com.unity3d.mediation.DataPrivacyLaw;
import com.unity3d.mediation.IInitializationListener;
import com.unity3d.mediation.IReward;
import com.unity3d.mediation.InitializationState;
import com.unity3d.mediation.errors.SdkInitializationError;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.logger.Logger;

import util.HandlerHolder;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import events.EventPayload;
import events.EventSubscriber;

import providers.CallbackResult;
import providers.ResultSource;

import components.ListProvider;
import components.SharedDispatcher;

import bidding.BidderTokenFetcher;

public final class MainThreadTask implements Runnable
{
    /**
     * Selects the branch in run(); each tag is set by exactly one constructor, and tag 8 is
     * handled by the default branch.
     */
    public final int taskType;
    public final Object first;
    public final Object second;

    public MainThreadTask(MediationSdkImpl sdk, IInitializationListener callback)
    {
        this.taskType = 1;
        this.first = sdk;
        this.second = callback;
    }

    public MainThreadTask(RewardedShowListener owner, IReward reward)
    {
        this.taskType = 3;
        this.first = owner;
        this.second = reward;
    }

    public MainThreadTask(LoadListener listener, LoadErrorException reason)
    {
        this.taskType = 0;
        this.first = listener;
        this.second = reason;
    }

    public MainThreadTask(JobInfoSchedulerService service, JobParameters params)
    {
        this.taskType = 4;
        this.first = service;
        this.second = params;
    }

    public MainThreadTask(IInitializationListener listener, String reason)
    {
        this.taskType = 2;
        this.first = listener;
        this.second = reason;
    }

    public MainThreadTask(Map.Entry entry, EventPayload input)
    {
        this.taskType = 7;
        this.first = entry;
        this.second = input;
    }

    public MainThreadTask(ListProvider provider, CallbackResult result)
    {
        this.taskType = 6;
        this.first = provider;
        this.second = result;
    }

    public MainThreadTask(SharedDispatcher dispatcher, CallbackResult result)
    {
        this.taskType = 5;
        this.first = dispatcher;
        this.second = result;
    }

    public MainThreadTask(BidderTokenFetcher fetcher, Context context)
    {
        this.taskType = 8;
        this.first = fetcher;
        this.second = context;
    }


    @Override
    public final void run()
    {
        switch (this.taskType)
        {
            case 0:
                MediationAdUnit.notifyLoadFailure((LoadListener) first, (LoadErrorException) second);
                break;

            case 1:
                MediationSdkImpl sdk = (MediationSdkImpl) first;
                IInitializationListener callback = (IInitializationListener) second;
                String gameId = sdk.gameId;
                String installationId = sdk.installationId;
                long initializationDelay;

                try
                {
                    // Consent is read from the context and sent with the configuration request; an
                    // IOException from the fetch jumps to the catch block below.
                    Map<DataPrivacyLaw, ConsentStatus> privacy = DataPrivacy.a(sdk.context);
                    Sdk.InitializationResponse response = sdk.configFetcher.fetchConfiguration(gameId, installationId, privacy);
                    // Without an sdkConfiguration block, the token timeout and diagnostics
                    // settings stay as they were and no delay is applied.
                    if (response.hasSdkConfiguration())
                    {
                        Sdk.InitializationResponse.SdkConfiguration config = response.getSdkConfiguration();
                        initializationDelay = config.getInitializationDelayInMilliseconds();
                        sdk.configStore.setTokenFetchTimeout(config.getHeaderBiddingTokenFetchTimeoutInMilliseconds());
                        sdk.metricsReporter.setEnabled(config.getDiagnosticsEnabled());
                    }
                    else
                    {
                        initializationDelay = 0L;
                    }

                    boolean scrubPii = response.getScrubPii();
                    // scrub_pii is stored on every successful fetch; apply() updates the in-memory
                    // preferences at once and writes to disk asynchronously.
                    SharedPreferences.Editor editor = sdk.context.getSharedPreferences("unity_mediation_data+privacy", Context.MODE_PRIVATE).edit();
                    editor.putBoolean("scrub_pii", scrubPii);
                    editor.apply();

                    for (Sdk.InitializationResponse.AdapterClass adapterClass : response.getAdapterClassList())
                    {
                        // Each adapter gets its own mutable copy of the server's init parameters
                        // before it is created and registered with the session.
                        HashMap<String, String> initParameters = new HashMap<>();
                        initParameters.putAll(adapterClass.getInitParametersMap());
                        NetworkAdapter adapter = sdk.createAdapter(sdk.contextHolder, adapterClass);
                        sdk.session.register(adapterClass, adapter, initParameters);
                    }
                }
                catch (IOException ex)
                {
                    // On a fetch failure, the state goes back to UNINITIALIZED. Queued listeners
                    // are then failed with NETWORK_ERROR on the current thread, and the queue is
                    // cleared so none of them is called twice.
                    sdk.state.set(InitializationState.UNINITIALIZED);
                    String reason = ex.getMessage();
                    sdk.metricsReporter.reportInitializationFailure(gameId, "00000000-0000-0000-0000-000000000000", reason);
                    sdk.eventTracker.trackInitializationFailure(gameId, installationId);
                    SdkInitializationError error = SdkInitializationError.NETWORK_ERROR;
                    Iterator iterator = sdk.pendingListeners.iterator();

                    while (iterator.hasNext())
                    {
                        IInitializationListener listener = (IInitializationListener) iterator.next();
                        listener.onInitializationFailed(error, reason);
                    }

                    sdk.pendingListeners.clear();
                    Logger.severe("Initialization has failed due to: " + reason);

                    // The direct callback is not called here but posted to the SDK handler as a
                    // tag 2 task, which reports NETWORK_ERROR with the same reason.
                    if (callback != null)
                    {
                        HandlerHolder handlerHolder = sdk.handlerHolder;
                        MainThreadTask task = new MainThreadTask(callback, reason);
                        ((Handler) handlerHolder.value).post(task);
                    }

                    // Returning skips the success path below, so INITIALIZED is not set after a
                    // fetch failure.
                    return;
                }

                // The server-chosen delay is slept on this thread; for example, 2000 holds back
                // INITIALIZED and all success callbacks by about two seconds. An interrupt ends
                // the sleep early and restores the interrupt flag, and initialization still
                // completes.
                if (initializationDelay > 0L)
                {
                    try
                    {
                        Thread.sleep(initializationDelay);
                    }
                    catch (InterruptedException interrupted)
                    {
                        Thread.currentThread().interrupt();
                    }
                }

                // The state becomes INITIALIZED before pending listeners are notified, so code
                // they run sees the SDK as initialized.
                sdk.state.set(InitializationState.INITIALIZED);
                sdk.notifyListeners();
                sdk.eventTracker.trackInitializationSuccess(gameId, installationId);
                Logger.info("The Unity Mediation SDK has been initialized.");

                if (callback != null)
                {
                    HandlerHolder handlerHolder = sdk.handlerHolder;
                    // The direct callback hears of success last, through the handler, after the
                    // pending listeners and the tracking event.
                    InitCompleteRunnable task = new InitCompleteRunnable(callback, 1);
                    ((Handler) handlerHolder.value).post(task);
                }
                break;

            case 2:
                IInitializationListener listener = (IInitializationListener) first;
                String reason = (String) second;
                // Always NETWORK_ERROR: in the code shown, tag 2 is only created by the
                // fetch-failure path above.
                listener.onInitializationFailed(SdkInitializationError.NETWORK_ERROR, reason);
                break;

            case 3:
                RewardedShowListener owner = (RewardedShowListener) first;
                IReward reward = (IReward) second;
                owner.listener.onUserRewarded(owner.ad, reward);
                break;

            case 4:
                JobInfoSchedulerService service = (JobInfoSchedulerService) first;
                JobParameters params = (JobParameters) second;
                // Passing false tells the JobService not to reschedule this job.
                service.jobFinished(params, false);
                break;

            case 5:
                SharedDispatcher dispatcher = (SharedDispatcher) first;
                CallbackResult result = (CallbackResult) second;
                // A dispatcher accepts one result: once its value is no longer EMPTY, a second
                // provide throws IllegalStateException.
                if (dispatcher.value != SharedDispatcher.EMPTY)
                {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                else
                {
                    ResultSource.ResultListener listener1;

                    // The handler is taken and cleared and the value stored under the dispatcher's
                    // lock. The handler is called only after the lock is released, so its callback
                    // does not run while holding it.
                    synchronized(dispatcher)
                    {
                        listener1 = dispatcher.handler;
                        dispatcher.handler = null;
                        dispatcher.value = result;
                    }

                    listener1.onAvailable(result);

                    break;
                }


            case 6:
                ListProvider provider = (ListProvider) first;
                CallbackResult result1 = (CallbackResult) second;
                synchronized(provider)
                {
                    // A null values list means the provider is still collecting, so the result is
                    // queued unresolved; otherwise it is resolved with get() at once and added.
                    // Both cases run under the provider's lock.
                    if (provider.values == null)
                    {
                        provider.pendingProviders.add(result1);
                    }
                    else
                    {
                        provider.values.add(result1.get());
                    }
                }
                break;

            case 7:
                // The entry's key is the subscriber and must be an EventSubscriber; the entry's
                // value is not used.
                Object key = ((Map.Entry) first).getKey();
                EventPayload payload = (EventPayload) second;
                ((EventSubscriber) key).handle(payload);
                break;

            default:
                BidderTokenFetcher bidderTokenFetcher = (BidderTokenFetcher) first;
                Context context = (Context)second;
                Objects.requireNonNull(bidderTokenFetcher);
                // A null token leaves any previously stored token in place, while the fetching
                // flag is cleared in every case.
                String bidderToken = BidderTokenProvider.getBidderToken(context);
                if (bidderToken != null) {
                    bidderTokenFetcher.token.set(bidderToken);
                }
                bidderTokenFetcher.fetching.set(false);
                break;
        }
    }
}
