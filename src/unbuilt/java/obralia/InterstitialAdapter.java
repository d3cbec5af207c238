/*
 * Builds one interstitial ad object per request. It parses the adapter configuration, reads the
 * bid markup from the "adm" parameter, and pairs both with a new loader keyed by the configured
 * instance id. No SDK call happens here; initialization and loading wait for InterstitialAd2.load.
 */
package obralia;

import android.content.Context;

import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.ad.IMediationAd;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAdapter;

import adaptersupport.IronSourceConfig;
import adaptersupport.IronSourceInterstitialLoader;

public class InterstitialAdapter implements IMediationInterstitialAdapter
{
   @Override
   public IMediationAd createAd(Context context, MediationAdapterConfiguration
      mediationAdapterConfiguration)
   {
      IronSourceConfig config = IronSourceConfig.from(mediationAdapterConfiguration);
      String adMarkup = mediationAdapterConfiguration.getAdapterParameter("adm");
      IronSourceInterstitialLoader iStisLoader = new IronSourceInterstitialLoader(config.instanceId);
      return new InterstitialAd2(this, context, iStisLoader, adMarkup, config);
   }
}
