/*
 * Bundles several unrelated callbacks in one class: each constructor fixes kind and stores two
 * collaborators as plain objects, and each entry point casts them back to the types it expects.
 * Loader kinds create and load rewarded or interstitial ads; tracking kinds mark events failed or
 * record dropped counts; the rest fan a result out to two listeners, complete a task source, or
 * record a remote-config fetch status. Each entry point only works on instances built by a
 * constructor that stored the types it casts to.
 */
package app.mediation;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;
import com.unity3d.mediation.ConsentStatus;
import com.unity3d.mediation.DataPrivacy;
import com.unity3d.mediation.DataPrivacyLaw;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.ad.IMediationAdAdapter;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAd;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAdapter;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAd;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAdapter;

import callback.CallbackResult;
import callback.Listeners;
import config.ConfigResult;
import events.ErrorTypes;
import loading.AdLoadCallback;
import loading.AdLoadState;
import remoteconfig.FetchException;
import sync.CallbackHolder;
import tracking.TrackingSession;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class DelegatingCallback
    implements AdLoadCallback,
        CallbackHolder.Block,
        Listeners.ResultListener,
        Continuation {
  // Selects which of the bundled callbacks this instance performs.
  public final int kind;
  public final Object first;
  public final Object second;

  @Override
  public Object execute() {
    // Kind 2 marks the given events failed; every other kind takes the dropped-count branch,
    // expecting a TrackingSession and a Map of keys to Integer counts.
    switch (kind) {
      case 2:
        {
          TrackingSession session = (TrackingSession) first;
          Iterable events = (Iterable) second;
          session.store.markFailed(events);
          return null;
        }
      default:
        {
          TrackingSession session = (TrackingSession) first;
          Map counts = (Map) second;
          Objects.requireNonNull(session);
          // Each entry is recorded as dropped with reason INVALID_PAYLOD; for example {"a"=3}
          // records 3 drops under key "a".
          for (Map.Entry entry : (Set<Map.Entry>) counts.entrySet()) {
            session.metrics.recordDropped(((Integer) entry.getValue()).intValue(), ErrorTypes.Reason.INVALID_PAYLOD,
                (String) entry.getKey());
          }
          return null;
        }
    }
  }

  @Override
  public void onResult(CallbackResult result) {
    // kind is not consulted; first and second must both be result listeners, and the existing one
    // hears the result before the added one.
    Listeners.ResultListener existing = (Listeners.ResultListener) first;
    Listeners.ResultListener added = (Listeners.ResultListener) second;
    existing.onResult(result);
    added.onResult(result);
  }

  public void load(AdLoadState state, Map map) {
    // Kind 0 loads a rewarded ad; any other kind takes the interstitial branch.
    switch (kind) {
      case 0:
        {
          RewardedAdLoaderFactory factory = (RewardedAdLoaderFactory) first;
          IMediationAdAdapter adapter = (IMediationRewardedAdapter) second;
          Objects.requireNonNull(factory);
          // The parameters are copied into a new HashMap before reaching the adapter, so the
          // caller's map is not shared with it.
          HashMap parameters = new HashMap<>(map);
          Map<DataPrivacyLaw, ConsentStatus> privacy = DataPrivacy.a(factory.activity);
          MediationAdapterConfiguration configuration = new MediationAdapterConfiguration(parameters, privacy);
          IMediationRewardedAd ad = (IMediationRewardedAd) adapter.createAd(factory.activity, configuration);
          ad.load(new RewardedLoadListener(state, ad));
          return;
        }
      default:
        {
          InterstitialAdLoaderFactory factory = (InterstitialAdLoaderFactory) first;
          IMediationAdAdapter adapter = (IMediationInterstitialAdapter) second;
          Objects.requireNonNull(factory);
          HashMap parameters = new HashMap<>(map);
          Map<DataPrivacyLaw, ConsentStatus> privacy = DataPrivacy.a(factory.activity);
          MediationAdapterConfiguration configuration = new MediationAdapterConfiguration(parameters, privacy);
          IMediationInterstitialAd ad = (IMediationInterstitialAd) adapter.createAd(factory.activity, configuration);
          // InterstitialLoadListener stores the ad on the shared AdLoadState and releases its
          // latch on success, or calls fail on error.
          ad.load(new InterstitialLoadListener(state, ad));
          return;
        }
    }
  }

  public void complete(Exception exception) {
    TaskCompletionSource source = (TaskCompletionSource) first;
    ConfigResult result = (ConfigResult) second;
    // trySet calls do not throw if the source is already complete; a non-null exception takes
    // precedence over the stored result.
    if (exception != null) {
      source.trySetException(exception);
    } else {
      source.trySetResult(result);
    }
  }

  @Override
  public Object then(Task task) {
    ConfigFetchHandler handler = (ConfigFetchHandler) first;
    Date fetchTime = (Date) second;
    Objects.requireNonNull(handler);
    // Status -1 with the fetch time is stored on success, 2 for a FetchException, 1 for any other
    // exception; a failed task with no exception leaves the metadata unchanged.
    if (task.isSuccessful()) {
      ConfigMetadataClient metadata = handler.frcMetadata;
      // Writes happen under frcInfoLock so they do not interleave with other users of that lock;
      // apply() updates the preferences in memory and persists them asynchronously.
      synchronized (metadata.frcInfoLock) {
        metadata.frcMetadata.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", fetchTime.getTime()).apply();
      }
    } else {
      Exception exception = task.getException();
      if (exception != null) {
        if (exception instanceof FetchException) {
          ConfigMetadataClient metadata = handler.frcMetadata;
          synchronized (metadata.frcInfoLock) {
            metadata.frcMetadata.edit().putInt("last_fetch_status", 2).apply();
          }
        } else {
          ConfigMetadataClient metadata = handler.frcMetadata;
          synchronized (metadata.frcInfoLock) {
            metadata.frcMetadata.edit().putInt("last_fetch_status", 1).apply();
          }
        }
      }
    }
    // The task is returned unchanged so the continuation passes the original outcome down the
    // chain.
    return task;
  }

  /**
   * Kinds: 0 rewarded loader, 1 interstitial loader, 2 failed events, 3 dropped counts, 4 listener
   * pair, 5 task completion, 6 fetch status.
   */
  public DelegatingCallback(RewardedAdLoaderFactory factory, IMediationRewardedAdapter adapter) {
    kind = 0;
    first = factory;
    second = adapter;
  }

  public DelegatingCallback(InterstitialAdLoaderFactory factory, IMediationInterstitialAdapter adapter) {
    kind = 1;
    first = factory;
    second = adapter;
  }

  public DelegatingCallback(TrackingSession session, Iterable events) {
    kind = 2;
    first = session;
    second = events;
  }

  public DelegatingCallback(TrackingSession session, Map counts) {
    kind = 3;
    first = session;
    second = counts;
  }

  public DelegatingCallback(TaskCompletionSource source, ConfigResult result) {
    kind = 5;
    first = source;
    second = result;
  }

  public DelegatingCallback(ConfigFetchHandler handler, Date fetchTime) {
    kind = 6;
    first = handler;
    second = fetchTime;
  }

  public DelegatingCallback(Listeners.ResultListener existing, Listeners.ResultListener added) {
    kind = 4;
    first = existing;
    second = added;
  }
}
