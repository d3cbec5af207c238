/*
 * Adapts one Audience Network rewarded video to the mediation rewarded ad interface, following the
 * same load path as the interstitial wrapper. load attaches a load listener, starts SDK
 * initialization through FacebookRewardedInitListener if needed, and then requests the ad at once,
 * with a bid when markup is present. show attaches a FacebookRewardedShowListener, which carries
 * click, impression, close, reward and error events.
 */
package facebook.adapter;

import audience.FacebookRewardedInitListener;
import audience.FacebookSdkBridge;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.RewardedVideoAd;
import com.unity3d.mediation.UnityMediation;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.logger.Logger;
import com.unity3d.mediation.mediationadapter.ad.IMediationAdLoadListener;
import com.unity3d.mediation.mediationadapter.ad.IMediationAdShowListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAd;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;

public class FacebookRewardedAd implements IMediationRewardedAd {

    /**
     * The SDK ad object shared by load and show; one is created per mediation ad by
     * FacebookRewardedAdapter.
     */
    public final RewardedVideoAd rewardedVideoAd;
    public final Context context;
    public final String adMarkup;
    /**
     * Returned by getAdSourceInstance as the identifier of this ad source.
     */
    public final String placementId;

    public FacebookRewardedAd(FacebookRewardedAdapter adapter, RewardedVideoAd rewardedVideoAd,
                                  FacebookSdkBridge facebookSdkBridge, Context context,
                                  String adMarkup, String placementId) {
        this.rewardedVideoAd = rewardedVideoAd;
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
        IMediationRewardedLoadListener loadListener = (IMediationRewardedLoadListener) adLoadListener;
        // Forwards only load success and errors; reward and close events are handled by the show
        // listener attached in show.
        FacebookRewardedLoadListener facebookRewardedLoadListener = new FacebookRewardedLoadListener(this, loadListener);
        RewardedVideoAd.RewardedVideoAdLoadConfigBuilder rewardedVideoAdLoadConfigBuilder = rewardedVideoAd
                .buildLoadAdConfig()
                .withAdListener(facebookRewardedLoadListener);

        if(!AudienceNetworkAds.isInitialized(context)) {
            // The init listener receives a config built before any bid is added, so it never
            // carries the ad markup.
            FacebookRewardedInitListener initListener = new FacebookRewardedInitListener(rewardedVideoAd, rewardedVideoAdLoadConfigBuilder.build(), loadListener);
            // If getSdkVersion returns V, the SDK receives "UNITY_V:0.3.0" as the mediation
            // service string.
            String mediationService = "UNITY_" + UnityMediation.getSdkVersion() + ":0.3.0";
            Logger.info("Facebook Adapter passed mediation service string: " + mediationService);
            AudienceNetworkAds.buildInitSettings(context)
                    .withInitListener(initListener)
                    .withMediationService(mediationService)
                    .initialize();
        }

        // Null or empty markup gives a plain request; otherwise the markup is attached as the bid,
        // e.g. "abc" leads to withBid("abc").
        if (adMarkup != null && !adMarkup.isEmpty()) {
            rewardedVideoAd.loadAd(rewardedVideoAdLoadConfigBuilder.withBid(adMarkup).build());
        }
        else {
            rewardedVideoAd.loadAd(rewardedVideoAdLoadConfigBuilder.build());
        }
    }

    @Override
    public void show(Context context, IMediationAdShowListener adShowListener) {
        IMediationRewardedShowListener showListener = (IMediationRewardedShowListener) adShowListener;
        FacebookRewardedShowListener facebookRewardedShowListener = new FacebookRewardedShowListener(this, showListener);

        // Attaches the show listener to the ad before showing it
        rewardedVideoAd.buildLoadAdConfig().withAdListener(facebookRewardedShowListener).build();

        // Shown is reported as soon as show() returns true, not from an SDK callback as it is for
        // interstitials; an ad that is not loaded or has expired is reported as a failure.
        if (rewardedVideoAd.show()) {
            showListener.onShown();
        } else {
            showListener.onFailed(ShowError.AD_NOT_LOADED, "Ad is not loaded");
        }
    }
}
