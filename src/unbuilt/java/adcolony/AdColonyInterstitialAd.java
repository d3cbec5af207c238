/*
 * Holds one AdColony interstitial and forwards SDK ad events to the mediation listeners. Callers
 * set loadListener and showListener and pass adListener to the SDK. Each callback checks its
 * listener for null, so events that arrive before a listener is set are dropped.
 */
package adcolony;

import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;

import listeners.AdEventListener;
import listeners.AdZone;
import app.mediation.MessageBuilder;

public class AdColonyInterstitialAd implements InterstitialAd {
    public IMediationInterstitialLoadListener loadListener;
    public IMediationInterstitialShowListener showListener;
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
            // Opening counts as both shown and an impression, reported in that order.
            if (showListener != null) {
                showListener.onShown();
                showListener.onImpression();
            }
        }

        @Override
        public void onRequestFilled(com.adcolony.sdk.e_2 interstitial) {
            // The ad is stored before onLoaded so the load listener can already reach it.
            ad = interstitial;
            if (loadListener != null) {
                loadListener.onLoaded();
            }
        }

        @Override
        public void onRequestNotFilled(AdZone zone) {
            if (loadListener != null) {
                // A no-fill names the zone at the end of the message, e.g. "...Request not filled
                // for zone z1".
                loadListener.onFailed(AdapterLoadError.NO_FILL, MessageBuilder.startMessage("AdColony experienced a load error : Request not filled for zone ").append(zone.getZoneId(zone.zoneInfo)).toString());
            }
        }
    };
}
