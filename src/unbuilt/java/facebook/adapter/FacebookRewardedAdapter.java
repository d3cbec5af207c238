/*
 * Creates rewarded mediation ads from adapter configuration. It reads the placement id and
 * optional bid markup, applies the configuration to the shared FacebookSdkHelper, and wraps a new
 * SDK RewardedVideoAd in a FacebookRewardedAd.
 */
package facebook.adapter;

import audience.FacebookSdkBridge;
import audience.FacebookSdkHelper;

import android.content.Context;

import com.facebook.ads.RewardedVideoAd;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.ad.IMediationAd;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAdapter;

public class FacebookRewardedAdapter implements IMediationRewardedAdapter {

    @Override
    public IMediationAd createAd(Context context, MediationAdapterConfiguration adapterConfig) {
        String placementId = adapterConfig.getAdapterParameter("placementId");
        // The "adm" value becomes the bid markup; when it is absent or empty,
        // FacebookRewardedAd.load makes a plain request.
        String adMarkup = adapterConfig.getAdapterParameter("adm");

        // The helper singleton is reconfigured on every createAd, so the last configuration
        // applied is what all later helper calls see.
        FacebookSdkBridge facebookSdkBridge = FacebookSdkHelper.INSTANCE;
        ((FacebookSdkHelper) facebookSdkBridge).configure(context, adapterConfig);

        // A new SDK ad object for each created mediation ad.
        RewardedVideoAd facebookRewardedAd = new RewardedVideoAd(context, placementId);

        FacebookRewardedAd facebookRewardedVideo = new FacebookRewardedAd(
                this, facebookRewardedAd,
                facebookSdkBridge, context, adMarkup, placementId);

        return facebookRewardedVideo;
    }
}
