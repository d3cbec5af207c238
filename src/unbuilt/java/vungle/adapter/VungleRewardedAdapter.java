/*
 * Builds rewarded ads from a mediation configuration. createAd turns the configuration into a
 * VungleInitConfig, reads the "placementId" and "adm" adapter parameters, and gets a placement
 * from the manager. It passes everything to a new VungleRewardedAd. The manager is always
 * VungleManagerImpl.INSTANCE, so all rewarded adapters share one initialization state.
 */
package vungle.adapter;

import android.content.Context;

import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.ad.IMediationAd;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAdapter;

import vungle.core.RewardedPlacement;
import vungle.core.VungleInitConfig;
import vungle.core.VungleManager;
import vungle.core.VungleManagerImpl;

public class VungleRewardedAdapter implements IMediationRewardedAdapter {

    public final VungleManager vungleManager;

    public VungleRewardedAdapter() {
        vungleManager = VungleManagerImpl.INSTANCE;
    }

    @Override
    public IMediationAd createAd(
            Context context, MediationAdapterConfiguration configuration) {
        VungleInitConfig config =  VungleInitConfig.fromConfiguration(configuration);
        String placementId = configuration.getAdapterParameter("placementId");
        // A missing "adm" yields null markup, which makes the ad load and show by placement id
        // alone.
        String adMarkup= configuration.getAdapterParameter("adm");
        RewardedPlacement placement = vungleManager.createRewardedPlacement(placementId);
        return new VungleRewardedAd(this, adMarkup,  context, config, placement, placementId);
    }
}
