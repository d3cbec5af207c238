/*
 * Builds interstitial ads from a mediation configuration. createAd derives the SDK init config,
 * reads the "placementId" and "adm" adapter parameters, and asks the manager for a placement. It
 * then bundles all of this into a VungleInterstitialAd. Every adapter instance uses
 * VungleManagerImpl.INSTANCE, so initialization state is shared across adapters.
 */
package vungle.adapter;

import android.content.Context;

import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.ad.IMediationAd;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAdapter;

import vungle.core.InterstitialPlacement;
import vungle.core.VungleInitConfig;
import vungle.core.VungleManager;
import vungle.core.VungleManagerImpl;

public class VungleInterstitialAdapter implements IMediationInterstitialAdapter {

    public final VungleManager vungleManager;

    public VungleInterstitialAdapter() {
        vungleManager = VungleManagerImpl.INSTANCE;
    }

    @Override
    public IMediationAd createAd(
            Context context, MediationAdapterConfiguration configuration) {
        VungleInitConfig config =  VungleInitConfig.fromConfiguration(configuration);
        String placementId = configuration.getAdapterParameter("placementId");
        // "adm" may be absent; a null markup sends the ad down the placement-only load and show
        // paths.
        String adMarkup= configuration.getAdapterParameter("adm");
        InterstitialPlacement placement = vungleManager.createInterstitialPlacement(placementId);
        return new VungleInterstitialAd(this, adMarkup,  context, config, placement, placementId);
    }
}
