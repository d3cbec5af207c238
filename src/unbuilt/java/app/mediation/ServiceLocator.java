/*
 * Builds the mediation object graph from an Android context in one constructor. A fixed thread
 * pool, one diagnostics HTTP client and one RewardWrapper are created first and shared. The
 * diagnostics reporter is built before the event tracker, instantiation client and token fetcher
 * because each of them receives it. The SDK and the ad unit fetcher then share one instantiation
 * client, and the SDK and the loader registry share the executor.
 */
package app.mediation;

import android.content.Context;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import app.diagnostics.AdEventListener;
import app.diagnostics.AdEventLogger;
import app.diagnostics.DiagnosticEventReporter;
import app.diagnostics.DiagnosticHttpClient;
import app.diagnostics.EventTracker;
import concurrent.NamedThreadFactory;
import context.AppContextSource;
import context.ContextSource;
import handler.HandlerHolder;
import instantiation.InstantiationService;
import instantiation.InstantiationServiceClient;
import instantiation.RewardWrapper;
import loading.AdapterLoaderRegistry;
import policy.ThreadPolicy;
import storage.MemoryStorage;
import storage.Storage;

public class ServiceLocator {
   /**
    * Static slot for a shared locator; the constructor does not assign it.
    */
   public static ServiceLocator instance;

   public final ExecutorService executor;
   public final ConfigurationProvider adUnitFetcher;
   public final AdLoader2 loader;
   public final AdEventListener metricsReporter;
   public final AdEventLogger eventTracker;
   public final Storage storage;
   public final HeaderBiddingTokenCollector configStore;
   public final ContextSource contextSource;
   public final MediationSdk sdk;

   public ServiceLocator(Context context) {
      String.format(Locale.ROOT, "unity-mediation-thread-%d", 0);
      NamedThreadFactory threadFactory =
          new NamedThreadFactory(
              Executors.defaultThreadFactory(),
              "unity-mediation-thread-%d",
              new AtomicLong(0L),
              null,
              null,
              null);

      // At most eight tasks run at once; further submissions wait in the pool's queue.
      this.executor = Executors.newFixedThreadPool(8, threadFactory);
      DiagnosticHttpClient httpClient = new DiagnosticHttpClient();
      RewardWrapper wrapper = new RewardWrapper(0);
      this.contextSource = new AppContextSource(context);
      this.metricsReporter =
          new DiagnosticEventReporter(
              "https://mediation-tracking.prd.mz.internal.unity3d.com/api/v2/diagnostic",
              httpClient, wrapper, contextSource);
      this.eventTracker =
          new EventTracker(
              "https://mediation-tracking.prd.mz.internal.unity3d.com",
              wrapper,
              httpClient,
              this.metricsReporter,
              contextSource);
      this.storage = new MemoryStorage();
      InstantiationService instantiationClient =
          new InstantiationServiceClient(
              httpClient, wrapper, this.metricsReporter, this.storage, this.contextSource,
              new ThreadPolicy(1));

      this.configStore = new HeaderBiddingTokenFetcher(this.metricsReporter);

      ContextHolder contextHolder = new ContextHolder(context);
      HandlerHolder handlerHolder = new HandlerHolder(1);
      // The SDK receives the same executor as the loader registry below, so both draw on the same
      // eight threads.
      sdk = new MediationSdkImpl(instantiationClient, configStore, eventTracker,
          this.metricsReporter, contextHolder, handlerHolder, executor, context);



      this.adUnitFetcher = new AdUnitConfigFetcher(instantiationClient, this.eventTracker);

      AdapterLoaderRegistry retriever = new AdapterLoaderRegistry(executor, this.metricsReporter);
      // The loader takes the SDK built above, so the SDK must exist before the loader is created.
      this.loader =
          new AdLoader(
              this.metricsReporter, this.eventTracker, retriever, sdk);
   }
}
