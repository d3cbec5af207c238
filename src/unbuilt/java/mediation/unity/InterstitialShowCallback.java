/*
 * Turns the ad SDK's show callbacks for an interstitial into calls on the mediation show listener:
 * click, shown plus impression, closed and failed.
 */
package mediation.unity;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;

import adsdk.AdsErrorMapper;

public class InterstitialShowCallback implements IUnityAdsShowListener {
    public final IMediationInterstitialShowListener listener;

    public InterstitialShowCallback(UnityInterstitialAd adapter, IMediationInterstitialShowListener listener) {
        this.listener = listener;
    }

    @Override
    public void onUnityAdsShowClick(String placementId) {
        listener.onClicked();
    }

    @Override
    public void onUnityAdsShowStart(String placementId) {
        // A show start is reported as shown and then as an impression, in that order.
        listener.onShown();
        listener.onImpression();
    }

    @Override
    public void onUnityAdsShowComplete(String placementId,
                                       UnityAds.UnityAdsShowCompletionState state) {
        // The completion state is not checked, so a skipped ad and a completed ad both end as
        // onClosed.
        listener.onClosed();
    }

    @Override
    public void onUnityAdsShowFailure(
            String placementId, UnityAds.UnityAdsShowError error, String message) {

        // Only NOT_READY maps to AD_NOT_LOADED; every other show error becomes AD_NETWORK_ERROR,
        // and AdsErrorMapper builds the message.
        listener.onFailed(error == UnityAds.UnityAdsShowError.NOT_READY
                ? ShowError.AD_NOT_LOADED : ShowError.AD_NETWORK_ERROR,
                AdsErrorMapper.getShowErrorMessage(error, message));
    }
}
