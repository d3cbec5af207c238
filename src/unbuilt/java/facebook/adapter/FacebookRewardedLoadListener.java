/*
 * Relays rewarded video load results from the SDK to the mediation load listener. Only onAdLoaded
 * and onError forward anything. Click, impression, close and completion callbacks are empty
 * because those events are handled by FacebookRewardedShowListener once the ad is shown.
 */
package facebook.adapter;

import errors.AdErrorMapper;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAdListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;

public class FacebookRewardedLoadListener implements RewardedVideoAdListener {
    public final IMediationRewardedLoadListener loadListener;

    public FacebookRewardedLoadListener(FacebookRewardedAd rewardedVideoAd, IMediationRewardedLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // AdErrorMapper converts the SDK error into the mediation load-error value and its
        // message.
        loadListener.onFailed(AdErrorMapper.toLoadError(adError), AdErrorMapper.toMessage(adError));
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Tells the mediation layer the ad can now be shown.
        loadListener.onLoaded();
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onRewardedVideoClosed() {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }
}
