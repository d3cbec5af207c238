/*
 * Creates interstitial mediation ads from adapter configuration. It reads the placement id and
 * optional bid markup, applies the configuration to the shared FacebookSdkHelper, and wraps a new
 * SDK InterstitialAd in a FacebookInterstitialAd.
 */
package facebook.adapter;

import audience.FacebookSdkBridge;
import audience.FacebookSdkHelper;

import android.content.Context;

import com.facebook.ads.InterstitialAd;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.ad.IMediationAd;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAdapter;

public class FacebookInterstitialAdapter implements IMediationInterstitialAdapter {

    @Override
    public IMediationAd createAd(Context context, MediationAdapterConfiguration adapterConfig) {
        String placementId = adapterConfig.getAdapterParameter("placementId");
        // The "adm" parameter is the bid markup; when it is absent or empty,
        // FacebookInterstitialAd.load makes a plain request.
        String adMarkup = adapterConfig.getAdapterParameter("adm");

        // The helper singleton is reconfigured on every createAd, so the last configuration
        // applied wins for all users of the helper.
        FacebookSdkBridge facebookSdkBridge = FacebookSdkHelper.INSTANCE;
        ((FacebookSdkHelper) facebookSdkBridge).configure(context, adapterConfig);

        // A fresh SDK ad object per call; nothing is cached between ads.
        InterstitialAd facebookInterstitialAd = new InterstitialAd(context, placementId);

        FacebookInterstitialAd facebookInterstitial = new FacebookInterstitialAd(
                this, facebookInterstitialAd,
                facebookSdkBridge, context, adMarkup, placementId
        );

        return facebookInterstitial;
    }
}
