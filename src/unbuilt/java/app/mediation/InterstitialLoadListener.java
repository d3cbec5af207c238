/*
 * Bridges an interstitial adapter's load callbacks into a shared AdLoadState whose latch another
 * thread can wait on.
 */
package app.mediation;

import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAd;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;

import loading.AdLoadState;

public class InterstitialLoadListener implements IMediationInterstitialLoadListener {
    public final AdLoadState state;
    public final IMediationInterstitialAd ad;

    public InterstitialLoadListener(AdLoadState state, IMediationInterstitialAd ad) {
        this.state = state;
        this.ad = ad;
    }

    @Override
    public void onFailed(AdapterLoadError adapterLoadError, String str) {
        // Failure handling is left to AdLoadState.fail with the adapter's error and message.
        this.state.fail(adapterLoadError, str);
    }

    @Override
    public void onLoaded() {
        AdLoadState loadState = this.state;
        IMediationInterstitialAd loadedAd = this.ad;
        // The flag and ad are set before countDown, so a thread returning from await on the latch
        // sees both values.
        loadState.loaded = true;
        loadState.ad = loadedAd;
        loadState.latch.countDown();
    }
}
