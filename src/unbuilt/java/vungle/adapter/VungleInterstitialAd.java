/*
 * One interstitial ad created by VungleInterstitialAdapter. load asks the adapter's shared manager
 * whether the SDK is initialized and either loads at once or initializes first, with
 * InterstitialInitCallback resuming the load afterward. Loading and showing both branch on
 * adMarkup: when markup is present they use the Vungle calls that take it, otherwise the
 * placement-only calls. The placement's placementId must be non-empty or the listener is told of
 * the failure. Each listener is stored on the placement before the SDK is given that placement's
 * callback.
 */
package vungle.adapter;

import android.content.Context;

import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.mediationadapter.ad.IMediationAdLoadListener;
import com.unity3d.mediation.mediationadapter.ad.IMediationAdShowListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAd;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;
import com.vungle.warren.Vungle;

import vungle.core.InterstitialPlacement;
import vungle.core.VungleInitConfig;
import vungle.core.VungleInterstitialPlacement;

public class VungleInterstitialAd implements IMediationInterstitialAd {

    public final VungleInterstitialAdapter adapter;
    public final String adMarkup;
    public final Context context;
    public final VungleInitConfig config;
    public final InterstitialPlacement placement;
    public final String placementId;

    public VungleInterstitialAd(VungleInterstitialAdapter adapter, String markup,  Context context,  VungleInitConfig config, InterstitialPlacement placement, String placementId) {
        this.adapter =  adapter;
        adMarkup = markup;
        this.context = context;
        this.config = config;
        this.placement = placement;
        this.placementId = placementId;
    }

    /**
     * The adMarkup parameter shadows the field; both callers pass the field, so the branch depends
     * on whether the configuration supplied "adm".
     */
    public final void loadAd(String adMarkup, IMediationInterstitialLoadListener listener) {
        if (adMarkup == null) {
            // The cast throws ClassCastException if the manager returned some other
            // InterstitialPlacement implementation.
            VungleInterstitialPlacement interstitialPlacement = (VungleInterstitialPlacement) placement;
            String id = interstitialPlacement.placementId;
            if (id != null && !id.isEmpty()) {
                // The listener is stored before the SDK call, so the placement already holds it
                // when the load callback fires.
                interstitialPlacement.setLoadListener(listener);
                // loadCallback is a static field of VungleInterstitialPlacement, so a single
                // callback object is passed for every interstitial placement.
                Vungle.loadAd(interstitialPlacement.placementId, VungleInterstitialPlacement.loadCallback);
            } else {
                listener.onFailed(AdapterLoadError.ADAPTER_PARAM_FAILURE,"Vungle experienced a load error: PlacementId is empty");
            }
        } else {
            VungleInterstitialPlacement interstitialPlacement = (VungleInterstitialPlacement) placement;
            String id = interstitialPlacement.placementId;
            if (id != null && !id.isEmpty()) {
                interstitialPlacement.setLoadListener(listener);
                // With markup, the SDK is asked to load this specific bid; the third argument is
                // left null.
                Vungle.loadAd(interstitialPlacement.placementId, adMarkup, null, VungleInterstitialPlacement.loadCallback);
            } else {
                listener.onFailed(AdapterLoadError.ADAPTER_PARAM_FAILURE,"Vungle experienced a load error: PlacementId is empty");
            }
        }
    }

    @Override
    public String getAdSourceInstance() {
        // A missing placementId is reported as an empty string, not null.
        return placementId == null ? "" : placementId;
    }

    @Override
    public void load(IMediationAdLoadListener listener) {
        // The caller must supply an interstitial load listener, or this cast throws.
        IMediationInterstitialLoadListener mListener =
                (IMediationInterstitialLoadListener) listener;

        // The manager is the singleton held by the adapter, so one successful initialization
        // serves all later loads.
        if (adapter.vungleManager.isInitialized()) {
            loadAd(adMarkup, mListener);
        } else {
            adapter.vungleManager.initialize(context, config, new InterstitialInitCallback(this, mListener));
        }
    }

    @Override
    public void show(Context context, IMediationAdShowListener listener) {
        IMediationInterstitialShowListener mListener =
                (IMediationInterstitialShowListener) listener;
        if (adMarkup == null) {
            VungleInterstitialPlacement interstitialPlacement = (VungleInterstitialPlacement) placement;
            String id = interstitialPlacement.placementId;
            if (id != null && !id.isEmpty()) {
                // playAd is reached only when canPlayAd reports the ad ready; otherwise the
                // listener gets AD_NOT_LOADED.
                if (Vungle.canPlayAd(interstitialPlacement.placementId)) {
                    // showListener is replaced only when play goes ahead, so a failed check leaves
                    // any earlier listener on the placement.
                    interstitialPlacement.showListener = mListener;
                    Vungle.playAd(interstitialPlacement.placementId, null, interstitialPlacement.playCallback);
                } else {
                    mListener.onFailed(ShowError.AD_NOT_LOADED, "Ad can't be played");
                }
            } else {
                // An empty placementId uses the same AD_NOT_LOADED code as an unready ad; only the
                // message differs.
                mListener.onFailed(ShowError.AD_NOT_LOADED,"Vungle experienced a show error: PlacementId is empty");
            }
        } else {
            VungleInterstitialPlacement interstitialPlacement = (VungleInterstitialPlacement) placement;
            String id = interstitialPlacement.placementId;
            if (id != null && !id.isEmpty()) {
                // In the markup branch, readiness is checked for this particular markup, not just
                // for the placement.
                if (Vungle.canPlayAd(interstitialPlacement.placementId, adMarkup)) {
                    interstitialPlacement.showListener = mListener;
                    Vungle.playAd(interstitialPlacement.placementId, adMarkup,null, interstitialPlacement.playCallback);
                } else {
                    mListener.onFailed(ShowError.AD_NOT_LOADED, "Ad can't be played");
                }
            } else {
                mListener.onFailed(ShowError.AD_NOT_LOADED,"Vungle experienced a show error: PlacementId is empty");
            }
        }
    }
}
