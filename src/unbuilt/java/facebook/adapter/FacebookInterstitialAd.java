/*
 * Adapts one Audience Network interstitial to the mediation ad interface. load attaches a load
 * listener and, if the SDK is not yet initialized, starts SDK initialization with a separate init
 * listener. It then requests the ad at once, with a bid when ad markup is present. show swaps in a
 * show listener so display, click, impression and dismissal events reach the mediation show
 * listener.
 */
package facebook.adapter;

import audience.FacebookInterstitialInitListener;
import audience.FacebookSdkBridge;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.unity3d.mediation.UnityMediation;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.logger.Logger;
import com.unity3d.mediation.mediationadapter.ad.IMediationAdLoadListener;
import com.unity3d.mediation.mediationadapter.ad.IMediationAdShowListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAd;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;

public class FacebookInterstitialAd implements IMediationInterstitialAd {
    /**
     * The SDK ad object that both load and show act on; the same instance is created once per
     * mediation ad by FacebookInterstitialAdapter.
     */
    public final InterstitialAd interstitialAd;
    public final Context context;
    public final String adMarkup;
    /**
     * Returned by getAdSourceInstance, so the mediation layer identifies this ad by the placement
     * id it was created with.
     */
    public final String placementId;

    public FacebookInterstitialAd(FacebookInterstitialAdapter adapter, InterstitialAd facebookInterstitialAd,
                                  FacebookSdkBridge facebookSdkBridge, Context context, String adMarkup, String placementId) {
        this.interstitialAd = facebookInterstitialAd;
        this.context = context;
        this.adMarkup = adMarkup;
        this.placementId = placementId;
    }

    @Override
    public String getAdSourceInstance() {
        return this.placementId;
    }

    @Override
    public void load(IMediationAdLoadListener adLoadListener) {
        IMediationInterstitialLoadListener loadListener = (IMediationInterstitialLoadListener) adLoadListener;

        // This listener forwards only load success and errors; show-time events are handled by
        // FacebookInterstitialShowListener attached in show.
        FacebookInterstitialLoadListener facebookInterstitialLoadListener = new FacebookInterstitialLoadListener(this, loadListener);
        InterstitialAd.InterstitialAdLoadConfigBuilder interstitialAdLoadConfigBuilder = interstitialAd
                .buildLoadAdConfig()
                .withAdListener(facebookInterstitialLoadListener);

        if(!AudienceNetworkAds.isInitialized(context)) {
            // The init listener receives a config built before any bid is added, so it never
            // carries the ad markup.
            FacebookInterstitialInitListener initListener = new FacebookInterstitialInitListener(interstitialAd, interstitialAdLoadConfigBuilder.build(), loadListener);
            // If getSdkVersion returns V, the string passed to the SDK is "UNITY_V:0.3.0".
            String mediationService = "UNITY_" + UnityMediation.getSdkVersion() + ":0.3.0";
            Logger.info("Facebook Adapter passed mediation service string: " + mediationService);
            AudienceNetworkAds.buildInitSettings(context)
                    .withInitListener(initListener)
                    .withMediationService(mediationService)
                    .initialize();
        }

        // Null or empty markup means a waterfall request without a bid; any other value is sent as
        // the bid payload, e.g. "abc" leads to withBid("abc").
        if (adMarkup != null && !adMarkup.isEmpty()) {
            interstitialAd.loadAd(interstitialAdLoadConfigBuilder.withBid(adMarkup).build());
        }
        else {
            interstitialAd.loadAd(interstitialAdLoadConfigBuilder.build());
        }
    }

    @Override
    public void show(Context context, IMediationAdShowListener adShowListener) {
        IMediationInterstitialShowListener showListener = (IMediationInterstitialShowListener) adShowListener;
        // Show events must reach this listener rather than the load listener, which ignores
        // display and dismissal.
        FacebookInterstitialShowListener facebookInterstitialShowListener = new FacebookInterstitialShowListener(this, showListener);

        // Attaches the show listener to the ad before showing it
        interstitialAd.buildLoadAdConfig().withAdListener(facebookInterstitialShowListener).build();

        // Shown is reported from onInterstitialDisplayed, not after this call returns; an ad that
        // is not loaded or has expired is reported as a failure.
        if (!interstitialAd.show()) {
            showListener.onFailed(ShowError.AD_NOT_LOADED, "Ad is not loaded");
        }
    }
}
