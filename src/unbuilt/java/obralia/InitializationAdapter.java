/*
 * Connects the mediation layer's initialization and bidding-token requests to the demand-only SDK.
 * getHeaderBiddingToken reads the token from the shared SdkCore holder while holding the
 * DemandOnlySdk class lock, then reports either the token or a NO_TOKEN failure. initialize
 * rejects a configuration whose appKey parameter is empty. Otherwise it initializes the SDK for
 * interstitial and rewarded units, guarded by the shared ObraLiaState flag that the ad load paths
 * also check and set. Each path that returns normally ends in one listener callback.
 */
package obralia;

import android.content.Context;
import android.text.TextUtils;

import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.errors.HeaderBiddingTokenError;
import com.unity3d.mediation.mediationadapter.IHeaderBiddingTokenFetchListener;
import com.unity3d.mediation.mediationadapter.IMediationInitializationAdapter;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;

import adaptersupport.ObraLiaState;
import adaptersupport.IronSourceConfig;

import sdkcore.DemandOnlySdk;
import sdkcore.SdkCore;

public class InitializationAdapter implements IMediationInitializationAdapter
{
   @Override
   public void getHeaderBiddingToken(Context context,
      IHeaderBiddingTokenFetchListener iHeaderBiddingTokenFetchListener) {
      String token;
      // Locking the DemandOnlySdk class object makes this read wait for, and exclude, any other
      // code holding that same class lock.
      synchronized (DemandOnlySdk.class) {
         token = SdkCore.Holder.INSTANCE.getBiddingToken();
      }

      // A null token and an empty token are both reported as a failure, so the listener never
      // receives an empty string.
      if (token == null || token.isEmpty()) {
         iHeaderBiddingTokenFetchListener.onHeaderBiddingTokenFailed
            (HeaderBiddingTokenError.NO_TOKEN, "ironSource returned a null or empty token.");
      } else {
         iHeaderBiddingTokenFetchListener.onHeaderBiddingTokenReceived(token);
      }
   }

   @Override
   public void initialize(Context context,
      IMediationInitializationListener listener, MediationAdapterConfiguration config)
   {
      IronSourceConfig adapterConfig = IronSourceConfig.from(config);
      // TextUtils.isEmpty is true for both a missing (null) and an empty appKey, so either case
      // ends with ADAPTER_PARAM_FAILURE and no SDK call.
      if (TextUtils.isEmpty(config.getAdapterParameter("appKey")))
      {
         listener.onFailed(AdapterInitializationError.ADAPTER_PARAM_FAILURE,
            "dIronSource's initialization not started. " +
               "Ensure ironSource's applicationKey is populated on the dashboard.");
         return;
      }

      ObraLiaState adapterState = (ObraLiaState) ObraLiaState.instance;
      // Once any initialize call or first ad load has set the flag, success is reported without
      // taking the lock.
      if (adapterState.initialized) {
         listener.onInitialized();
      }
      else {
         // As in the ad load paths, the flag is checked outside the lock and again inside it, so
         // only the first of concurrent first calls initializes; the flag is set only after init
         // returns.
         synchronized (adapterState) {
            if (!adapterState.initialized) {
               // The shared state is configured before init, in the same order as the ad load
               // paths. Here init receives the context exactly as it was passed in.
               adapterState.configure(adapterConfig);
               DemandOnlySdk.init(context, adapterConfig.appKey,
                  DemandOnlySdk.AdUnit.INTERSTITIAL, DemandOnlySdk.AdUnit.REWARDED_VIDEO);
               adapterState.initialized = true;
            }
            // This line runs whether this call or an earlier one did the initialization, so
            // callers that waited on the lock also get onInitialized.
            listener.onInitialized();
         }
      }
   }
}
