/*
 * Holds one rewarded ad instance built by RewardedAdapter.createAd: its context, loader, bid
 * markup and parsed configuration. load requires an Activity context, initializes the demand-only
 * SDK on first use through the shared ObraLiaState flag, and then passes the markup to the
 * rewarded loader. show first checks, under the SdkCore lock, whether the rewarded manager's smash
 * for this instance id is available. It then takes the lock again to check the mode and call the
 * manager's show, sending failures through the shared RewardedCallbacks singleton. An unavailable
 * instance fails the listener with AD_NOT_LOADED.
 */
package obralia;

import android.app.Activity;
import android.content.Context;

import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.mediationadapter.ad.IMediationAdLoadListener;
import com.unity3d.mediation.mediationadapter.ad.IMediationAdShowListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAd;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;

import adaptersupport.ObraLiaState;
import adaptersupport.IronSourceConfig;
import adaptersupport.IronSourceRewardedLoader;
import adaptersupport.RewardedLoader;

import sdkcore.DemandOnlySdk;
import sdkcore.MediaType;
import sdkcore.RewardedCallbacks;
import sdkcore.RewardedManager;
import sdkcore.SdkCore;

import sdkerrors.SdkError;
import sdklogging.SdkLogger;

public class RewardedAd2 implements IMediationRewardedAd
{
   public final RewardedAdapter adapter;
   public final Context context;
   /**
    * The field is declared as RewardedLoader, but load and show cast it to
    * IronSourceRewardedLoader, so any other implementation throws ClassCastException.
    */
   public final RewardedLoader loader;
   public final String adMarkup;
   public final IronSourceConfig config;

   public RewardedAd2(RewardedAdapter adapter,
      Context context,
      RewardedLoader loader,
      String adMarkup,
      IronSourceConfig config)
   {
      this.adapter = adapter;
      this.context = context;
      this.loader = loader;
      this.adMarkup = adMarkup;
      this.config = config;
   }

   @Override
   public String getAdSourceInstance() { return config.instanceId; }

   @Override
   public void load(IMediationAdLoadListener iMediationAdLoadListener) {
      // The cast assumes the mediation layer passes a rewarded load listener; any other listener
      // type throws ClassCastException.
      IMediationRewardedLoadListener listener =
         (IMediationRewardedLoadListener) iMediationAdLoadListener;

      // The Activity check runs first, so a non-Activity context fails here before any SDK
      // initialization happens.
      if (!(context instanceof Activity)) {
         listener.onFailed(AdapterLoadError.ADAPTER_PARAM_FAILURE,
            "IronSource requires an activity context for its ad load operation");
         return;
      }

      ObraLiaState adapterState = (ObraLiaState) ObraLiaState.instance;
      // The flag is read outside the lock and again inside it, so only the first of concurrent
      // first loads configures and initializes the SDK.
      if (adapterState.initialized)
      {
         ((IronSourceRewardedLoader) this.loader).load((Activity) context, listener, adMarkup);
      }
      else
      {
         // The SDK is initialized with the application context, while the Activity is passed only
         // to the loader.
         Context applicationContext = context.getApplicationContext();
         // Initialize the SDK in demand-only mode before the first load
         synchronized (adapterState)
         {
            if (!adapterState.initialized)
            {
               adapterState.configure(config);
               DemandOnlySdk.init(applicationContext, config.appKey,
                  DemandOnlySdk.AdUnit.INTERSTITIAL, DemandOnlySdk.AdUnit.REWARDED_VIDEO);
               adapterState.initialized = true;
            }
            ((IronSourceRewardedLoader) this.loader).load((Activity) context, listener, adMarkup);
         }
      }
   }

   @Override
   public void show(Context context,
      IMediationAdShowListener iMediationAdShowListener)
   {
      IMediationRewardedShowListener listener =
         (IMediationRewardedShowListener) iMediationAdShowListener;
      IronSourceRewardedLoader iStisLoader = (IronSourceRewardedLoader) this.loader;
      RewardedCallbacks callbacks = RewardedCallbacks.INSTANCE;
      // This field is process-wide and overwritten on every rewarded show, so the most recent
      // assignment is the one in effect.
      callbacks.listener = IronSourceRewardedLoader.statusCallback;
      String adInstanceId = iStisLoader.instanceId;

      // Check whether the demand-only instance is available to be shown
      SdkCore sdk = SdkCore.Holder.INSTANCE;
      // available stays false in three cases: the manager is null, the instance id is unknown, or
      // the smash reports it is not available. All three end in AD_NOT_LOADED.
      boolean available = false;
      synchronized (sdk)
      {
         RewardedManager manager = sdk.rewardedManager;
         if (manager != null)
         {
            if (!manager.smashes.containsKey(adInstanceId))
            {
               manager.logEvent(1500, adInstanceId);
            }
            else
            {
               MediaType smash = manager.smashes.get(adInstanceId);
               // Availability is decided by the smash's own adapter using the smash's settings,
               // not by the loader.
               if (smash.adapter.isRewardedVideoAvailable(smash.settings))
               {
                  manager.logSmashEvent(1210, smash, null);
                  available = true;
               }
               else
               {
                  manager.logSmashEvent(1211, smash, null);
               }
            }
         }
      }

      if (available)
      {
         // The listener is registered before the show call, so callbacks raised during the show
         // can find it by instance id.
         IronSourceRewardedLoader.showListeners.put(iStisLoader.instanceId, listener);
         SdkLogger.Tag tag = SdkLogger.Tag.API;
         // The mode check and the show run while holding the SdkCore lock. The lock was released
         // after the availability check, though, so the manager is read again inside this block.
         synchronized (sdk)
         {
            sdk.logger.log(tag, "showISDemandOnlyRewardedVideo() instanceId=" + adInstanceId, 1);
            try
            {
               if (!sdk.rewardedDemandOnly)
               {
                  sdk.logger.log(tag, "Rewarded video was initialized in mediation mode. Use showRewardedVideo instead", 3);
                  // Mediation mode is reported as a show failure with code 508, as on the
                  // interstitial path.
                  callbacks.onShowFailed(adInstanceId, new SdkError(508,
                     "Rewarded video was initialized in mediation mode. Use showRewardedVideo instead", 1));
               }
               else
               {
                  RewardedManager manager = sdk.rewardedManager;
                  // This branch can be reached if the manager was cleared between the availability
                  // check and this block.
                  if (manager == null)
                  {
                     sdk.logger.log(tag, "Rewarded video was not initiated", 3);
                     callbacks.onShowFailed(adInstanceId,
                        new SdkError(508, "Rewarded video was not initiated", 1));
                  }
                  else
                  {
                     manager.show(adInstanceId);
                  }
               }
            }
            catch (Exception e)
            {
               sdk.logger.logException(tag, "showISDemandOnlyRewardedVideo", e);
               // Any exception becomes a show failure with code 510 that carries the exception's
               // message, and that message may be null.
               RewardedCallbacks.INSTANCE.onShowFailed(adInstanceId, new SdkError(510, e.getMessage(), 1));
            }
         }
      }
      else
      {
         // Only this branch calls the mediation listener directly; the other failures are reported
         // through RewardedCallbacks.
         listener.onFailed(ShowError.AD_NOT_LOADED, "Ad is not available");
      }
   }
}
