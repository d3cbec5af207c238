/*
 * Adapts AppLovin incentivized ad callbacks to the mediation rewarded load and show listeners. It
 * stores the loaded ad, maps load failures to mediation errors, forwards display, hide and click
 * events, and logs the outcomes of reward validation. Granting a reward depends on two separate
 * callbacks, playback end and reward verification, which may arrive in either order. Each callback
 * stores its part and then calls grantRewardIfEarned, which fires onUserRewarded once both parts
 * are present.
 */
package applovin.adapter;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinErrorCodes;
import com.applovin.sdk.AppLovinSdk;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.logger.Logger;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;

import instantiation.RewardWrapper;

import java.util.Map;

public class RewardedAdWrapper implements AppLovinAdLoadListener, AppLovinAdRewardListener, AppLovinAdDisplayListener, AppLovinAdClickListener, AppLovinAdVideoPlaybackListener {
    public final AppLovinIncentivizedInterstitial incentivizedAd;
    public AppLovinAd ad;
    /**
     * Set by videoPlaybackEnded. It stays false until playback ends with the video fully watched.
     */
    public boolean fullyWatched = false;
    /**
     * Null until the reward is verified. It then holds the verification response, wrapped for the
     * show listener.
     */
    public RewardWrapper reward = null;
    public IMediationRewardedLoadListener loadListener;
    public IMediationRewardedShowListener showListener;

    public RewardedAdWrapper(AppLovinSdk sdk, String zoneId) {
        this.incentivizedAd = AppLovinIncentivizedInterstitial.create(zoneId, sdk);
    }

    @Override
    public void adReceived(AppLovinAd appLovinAd) {
        this.ad = appLovinAd;
        if (loadListener != null) {
            loadListener.onLoaded();
        }
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        if (loadListener != null) {
            AdapterLoadError error = AdapterLoadError.ADAPTER_AD_NETWORK_ERROR;
            // Uses the same mapping as interstitials: only NO_FILL keeps its own error, and every
            // other code becomes ADAPTER_AD_NETWORK_ERROR.
            if (errorCode == AppLovinErrorCodes.NO_FILL) {
                error = AdapterLoadError.NO_FILL;
            }
            String errorMessage = "AppLovin error with code (" + errorCode + ") and message (Information on AppLovin error codes can be found here: https://monetization-support.applovin.com/hc/en-us/articles/115000420408-What-are-the-Android-error-codes-and-what-do-they-mean-)";
            loadListener.onFailed(error, errorMessage);
        }
    }

    @Override
    public void adDisplayed(AppLovinAd ad) {
        if (showListener != null) {
            showListener.onShown();
            showListener.onImpression();
        }
    }

    @Override
    public void adHidden(AppLovinAd ad) {
        if (showListener != null) {
            showListener.onClosed();
        }
    }

    @Override
    public void adClicked(AppLovinAd ad) {
        if (showListener != null) {
            showListener.onClicked();
        }
    }

    @Override
    public void videoPlaybackBegan(AppLovinAd appLovinAd) {
    }

    @Override
    public void videoPlaybackEnded(AppLovinAd appLovinAd, double v, boolean fullyWatched) {
        // Overwrites the flag with the latest playback result. For example, an ad closed partway
        // reports false, which blocks the reward even when verification succeeds.
        this.fullyWatched = fullyWatched;
        grantRewardIfEarned();
    }

    @Override
    public void userRewardVerified(AppLovinAd appLovinAd, Map<String, String> map) {
        // Verification can arrive before or after playback ends, and whichever callback comes
        // second triggers the grant.
        reward = new RewardWrapper(map);
        grantRewardIfEarned();
    }

    @Override
    public void userOverQuota(AppLovinAd appLovinAd, Map<String, String> map) {
        // Quota, rejection and failed validation are only logged. reward stays null in these
        // cases, so no reward is granted.
        Logger.warning("Rewarded video request did exceed quota of the day with response " + map);
    }

    @Override
    public void userRewardRejected(AppLovinAd appLovinAd, Map<String, String> map) {
        Logger.warning("Rewarded video request was rejected with response: " + map);
    }

    @Override
    public void validationRequestFailed(AppLovinAd appLovinAd, int i) {
        Logger.warning("Rewarded video validationRequestFailed with error code(" + i + ") for ad zoneId(" + appLovinAd.getZoneId() + ")");
    }

    @Override
    public void userDeclinedToViewAd(AppLovinAd appLovinAd) {
        // A user declining is reported as a close, not as a show failure, so the show listener
        // receives onClosed.
        String errorMessage = "AppLovin experienced a show error: User declined to view rewarded ad";
        Logger.info(errorMessage);
        if (showListener != null) {
            showListener.onClosed();
        }
    }

    // The reward is granted only once the video was fully watched and the reward was verified
    public final synchronized void grantRewardIfEarned() {
        // Synchronized on the wrapper, so two grant checks never run at the same time. For
        // example, fullyWatched true with reward still null returns quietly, and the later
        // verification call then grants the reward.
        if (fullyWatched && reward != null) {
            showListener.onUserRewarded(reward);
        }
    }
}
