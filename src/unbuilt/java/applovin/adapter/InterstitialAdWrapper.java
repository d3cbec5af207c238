/*
 * Bridges AppLovin interstitial callbacks to the mediation load and show listeners. The
 * constructor creates an interstitial dialog for the given SDK and registers this wrapper for
 * display and click events. As an AppLovinAdLoadListener, it also receives load results: it stores
 * the loaded ad or reports a mapped error. Each callback does nothing while its listener field is
 * null, so a listener must be assigned before its events arrive to be notified.
 */
package applovin.adapter;

import android.content.Context;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinErrorCodes;
import com.applovin.sdk.AppLovinSdk;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;

public class InterstitialAdWrapper implements AppLovinAdLoadListener, AppLovinAdDisplayListener, AppLovinAdClickListener {
    public AppLovinAd ad;
    public final AppLovinSdk sdk;
    /**
     * Created once in the constructor. Display and click events reach this wrapper only through
     * this dialog.
     */
    public final AppLovinInterstitialAdDialog dialog;
    public IMediationInterstitialLoadListener loadListener;
    public IMediationInterstitialShowListener showListener;

    public InterstitialAdWrapper(Context context, AppLovinSdk sdk) {
        this.sdk = sdk;
        this.dialog = AppLovinInterstitialAd.create(sdk, context);
        this.dialog.setAdDisplayListener(this);
        this.dialog.setAdClickListener(this);
    }

    @Override
    public void adReceived(AppLovinAd appLovinAd) {
        // The received ad is kept in the public ad field before the load listener, if any, is
        // notified.
        this.ad = appLovinAd;
        if (loadListener != null) {
            loadListener.onLoaded();
        }
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        // Only NO_FILL keeps its own error; every other code maps to ADAPTER_AD_NETWORK_ERROR. For
        // example, NO_FILL gives AdapterLoadError.NO_FILL, and any other code gives the generic
        // network error with the numeric code embedded in the message.
        if (loadListener != null) {
            AdapterLoadError error = AdapterLoadError.ADAPTER_AD_NETWORK_ERROR;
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
            // A single display is reported as both shown and an impression, in that order.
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
}
