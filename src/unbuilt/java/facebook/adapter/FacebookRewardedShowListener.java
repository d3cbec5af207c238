/*
 * Relays rewarded video show-time events from the SDK to the mediation show listener. Clicks,
 * impressions and closes are passed straight through, and completion triggers a reward. Errors are
 * sorted into two show-error kinds, and load completion is ignored. Being shown is not reported
 * here, since FacebookRewardedAd.show does that itself.
 */
package facebook.adapter;

import errors.AdErrorMapper;
import rewards.Reward;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAdListener;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;

public class FacebookRewardedShowListener implements RewardedVideoAdListener {
    public final IMediationRewardedShowListener showListener;

    public FacebookRewardedShowListener(FacebookRewardedAd rewardedVideoAd, IMediationRewardedShowListener showListener) {
        this.showListener = showListener;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Only the no-fill code becomes AD_NOT_LOADED; every other SDK error code becomes
        // AD_NETWORK_ERROR.
        ShowError showError = adError.getErrorCode() == AdError.NO_FILL_ERROR_CODE ? ShowError.AD_NOT_LOADED : ShowError.AD_NETWORK_ERROR;
        showListener.onFailed(showError, AdErrorMapper.toMessage(adError));
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
        showListener.onClicked();
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        showListener.onImpression();
    }

    @Override
    public void onRewardedVideoClosed() {
        showListener.onClosed();
    }

    @Override
    public void onRewardedVideoCompleted() {
        // Every completion grants a Reward built from the constant 5, whatever the ad or
        // configuration.
        Reward reward = new Reward(5);
        showListener.onUserRewarded(reward);
    }
}
