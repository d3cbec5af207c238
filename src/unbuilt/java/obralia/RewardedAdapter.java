/*
 * Builds one rewarded ad object per request. It parses the adapter configuration, reads the bid
 * markup from the "adm" parameter, and pairs both with a new loader keyed by the configured
 * instance id. No SDK call happens here; initialization and loading wait for RewardedAd2.load.
 */
package obralia;

import android.content.Context;

import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.ad.IMediationAd;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAdapter;

import adaptersupport.IronSourceConfig;
import adaptersupport.IronSourceRewardedLoader;

public class RewardedAdapter implements IMediationRewardedAdapter
{
   @Override
   public IMediationAd createAd(Context context, MediationAdapterConfiguration
      mediationAdapterConfiguration) {
      IronSourceConfig config = IronSourceConfig.from(mediationAdapterConfiguration);
      String adMarkup = mediationAdapterConfiguration.getAdapterParameter("adm");
      IronSourceRewardedLoader iStisLoader = new IronSourceRewardedLoader(config.instanceId);
      return new RewardedAd2(this, context, iStisLoader, adMarkup, config);
   }
}
