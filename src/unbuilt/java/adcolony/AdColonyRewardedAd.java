/*
 * Rewarded counterpart of the interstitial bridge: it keeps the loaded SDK ad and relays click,
 * close, open, fill and no-fill events to whichever load or show listener has been assigned. A
 * listener left null simply receives nothing.
 */
package adcolony;

import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;

import listeners.AdEventListener;
import listeners.AdZone;
import app.mediation.MessageBuilder;

public class AdColonyRewardedAd implements RewardedAd {
    public IMediationRewardedLoadListener loadListener;
    public IMediationRewardedShowListener showListener;
    public com.adcolony.sdk.e_2 ad;
    public final AdEventListener adListener = new AdEventListener() {
        @Override
        public void onClicked(com.adcolony.sdk.e_2 interstitial) {
            if (showListener != null) {
                showListener.onClicked();
            }
        }

        @Override
        public void onClosed(com.adcolony.sdk.e_2 interstitial) {
            if (showListener != null) {
                showListener.onClosed();
            }
        }

        @Override
        public void onOpened(com.adcolony.sdk.e_2 interstitial) {
            // One open event produces onShown followed by onImpression.
            if (showListener != null) {
                showListener.onShown();
                showListener.onImpression();
            }
        }

        @Override
        public void onRequestFilled(com.adcolony.sdk.e_2 interstitial) {
            // Stored first, so the ad is available by the time onLoaded runs.
            ad = interstitial;
            if (loadListener != null) {
                loadListener.onLoaded();
            }
        }

        @Override
        public void onRequestNotFilled(AdZone zone) {
            if (loadListener != null) {
                // The zone id read from the AdZone is appended to the failure text, reported as
                // NO_FILL.
                loadListener.onFailed(AdapterLoadError.NO_FILL, MessageBuilder.startMessage("AdColony experienced a load error : Request not filled for zone ").append(zone.getZoneId(zone.zoneInfo)).toString());
            }
        }
    };
}
