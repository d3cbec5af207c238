/*
 * Holds one interstitial ad instance built by InterstitialAdapter.createAd: its context, loader,
 * bid markup and parsed configuration. load requires an Activity context, initializes the
 * demand-only SDK on first use through the shared ObraLiaState flag, and then passes the markup to
 * the interstitial loader. show asks the SDK's interstitial manager, under the SdkCore lock,
 * whether the smash registered for this instance id is ready. If it is ready, show stores the
 * listener in the loader's static map and calls the manager's show, sending SDK-side failures
 * through the shared InterstitialCallbacks singleton. If it is not ready, the listener fails with
 * AD_NOT_LOADED.
 */
package obralia;

import android.app.Activity;
import android.content.Context;

import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.mediationadapter.ad.IMediationAdLoadListener;
import com.unity3d.mediation.mediationadapter.ad.IMediationAdShowListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAd;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;

import adaptersupport.InterstitialLoader;
import adaptersupport.ObraLiaState;
import adaptersupport.IronSourceConfig;
import adaptersupport.IronSourceInterstitialLoader;

import sdkcore.DemandOnlySdk;
import sdkcore.InterstitialCallbacks;
import sdkcore.InterstitialManager;
import sdkcore.InterstitialSmash;
import sdkcore.SdkCore;

import sdkerrors.SdkError;
import sdklogging.SdkLogger;
import sdkutils.ErrorUtils;

public class InterstitialAd2 implements IMediationInterstitialAd
{
   public final InterstitialAdapter adapter;
   public final Context context;
   /**
    * The field is declared as InterstitialLoader, but load and show cast it to
    * IronSourceInterstitialLoader, so any other implementation fails with ClassCastException.
    */
   public final InterstitialLoader loader;
   /**
    * Holds the bid markup read from the "adm" adapter parameter. It is passed unchanged to the
    * loader on every load.
    */
   public final String adMarkup;
   public final IronSourceConfig config;

   public InterstitialAd2(InterstitialAdapter adapter,
      Context context,
      InterstitialLoader loader,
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
      // The cast assumes the mediation layer passes an interstitial load listener; any other
      // listener type throws ClassCastException.
      IMediationInterstitialLoadListener listener =
         (IMediationInterstitialLoadListener) iMediationAdLoadListener;

      // The Activity check runs first, so an application or service context fails here before any
      // SDK initialization happens.
      if (!(context instanceof Activity))
      {
         listener.onFailed(AdapterLoadError.ADAPTER_PARAM_FAILURE,
            "IronSource requires an activity context for its ad load operation");
         return;
      }

      ObraLiaState adapterState = (ObraLiaState) ObraLiaState.instance;
      // The flag is read outside the lock, so two first loads can both reach the else branch; it
      // is read again inside the lock, so only the first runs configure and init.
      if (adapterState.initialized)
      {
         ((IronSourceInterstitialLoader) this.loader).load((Activity) context, listener, adMarkup);
      }
      else
      {
         // The SDK is initialized with the application context, while the Activity itself is
         // passed only to the loader.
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
            ((IronSourceInterstitialLoader) this.loader).load((Activity) context, listener, adMarkup);
         }
      }
   }

   @Override
   public void show(Context context,
      IMediationAdShowListener iMediationAdShowListener)
   {
      IMediationInterstitialShowListener listener =
         (IMediationInterstitialShowListener) iMediationAdShowListener;
      IronSourceInterstitialLoader iStisLoader = ((IronSourceInterstitialLoader) this.loader);
      InterstitialCallbacks callbacks = InterstitialCallbacks.INSTANCE;
      // Every show writes this process-wide field, so the assignment from the most recent show is
      // the one in effect.
      callbacks.listener = IronSourceInterstitialLoader.statusCallback;
      String adInstanceId = iStisLoader.instanceId;

      // Check whether the demand-only instance is ready to be shown
      SdkCore sdk = SdkCore.Holder.INSTANCE;
      // ready stays false in three cases: the manager is null, the instance id is unknown, or the
      // smash reports it is not ready. All three end in AD_NOT_LOADED.
      boolean ready = false;
      synchronized (sdk)
      {
         InterstitialManager manager = sdk.interstitialManager;
         if (manager != null)
         {
            if (!manager.smashes.containsKey(adInstanceId))
            {
               manager.logEvent(2500, adInstanceId);
            }
            else
            {
               InterstitialSmash smash = manager.smashes.get(adInstanceId);
               // Readiness is decided by the smash's own adapter using the smash's settings, not
               // by the loader.
               if (smash.adapter.isInterstitialReady(smash.settings))
               {
                  manager.logSmashEvent(2211, smash, null);
                  ready = true;
               }
               else
               {
                  manager.logSmashEvent(2212, smash, null);
               }
            }
         }
      }

      if (ready)
      {
         // The listener is registered before manager.show, so callbacks raised during the show can
         // find it by instance id.
         IronSourceInterstitialLoader.showListeners.put(iStisLoader.instanceId, listener);
         SdkLogger.Tag tag = SdkLogger.Tag.API;
         sdk.logger.log(tag, "showISDemandOnlyInterstitial() instanceId=" + adInstanceId, 1);
         // This block runs without the SdkCore lock. For that reason the mode flag and the manager
         // are read again here and may differ from what the readiness check saw.
         try
         {
            // Mediation mode is reported as a show failure with code 508.
            if (!sdk.interstitialDemandOnly)
            {
               sdk.logger.log(tag, "Interstitial was initialized in mediation mode. Use showInterstitial instead", 3);
               callbacks.onShowFailed(adInstanceId, new SdkError(508,
                  "Interstitial was initialized in mediation mode. Use showInterstitial instead", 1));
            }
            else
            {
               InterstitialManager manager = sdk.interstitialManager;
               // This branch can be reached if the manager was cleared after the readiness check,
               // because the lock was released in between.
               if (manager == null)
               {
                  sdk.logger.log(tag, "Interstitial video was not initiated", 3);
                  callbacks.onShowFailed(adInstanceId,
                     new SdkError(508, "Interstitial video was not initiated", 1));
               }
               else
               {
                  manager.show(adInstanceId);
               }
            }
         }
         catch (Exception e)
         {
            sdk.logger.logException(tag, "showISDemandOnlyInterstitial", e);
            // Any exception from the show path is logged and turned into a show failure for this
            // instance instead of being thrown to the caller.
            InterstitialCallbacks.INSTANCE.onShowFailed(adInstanceId,
               ErrorUtils.buildError("showISDemandOnlyInterstitial can't be called before the Interstitial ad unit initialization completed successfully",
                  "Interstitial"));
         }
      }
      else
      {
         // Only this branch calls the mediation listener directly; the other failures are reported
         // through InterstitialCallbacks.
         listener.onFailed(ShowError.AD_NOT_LOADED, "Ad is not loaded");
      }
   }
}
