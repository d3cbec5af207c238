/*
 * One rewarded ad created by VungleRewardedAdapter. load checks the shared manager's
 * initialization state and either loads at once or initializes first, with RewardedInitCallback
 * resuming the load afterward. Both loading and showing choose the Vungle calls that take markup
 * when adMarkup is non-null and the placement-only calls otherwise. Each path needs a non-empty
 * placementId on the placement and stores the listener on the placement before handing the SDK the
 * placement's callback.
 */
package vungle.adapter;

import android.content.Context;

import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.mediationadapter.ad.IMediationAdLoadListener;
import com.unity3d.mediation.mediationadapter.ad.IMediationAdShowListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAd;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;
import com.vungle.warren.Vungle;

import vungle.core.RewardedPlacement;
import vungle.core.VungleInitConfig;
import vungle.core.VungleRewardedPlacement;

public class VungleRewardedAd implements IMediationRewardedAd {

    public final VungleRewardedAdapter adapter;
    public final String adMarkup;
    public final Context context;
    public final VungleInitConfig config;
    public final RewardedPlacement placement;
    public final String placementId;

    public VungleRewardedAd(VungleRewardedAdapter adapter, String markup, Context context, VungleInitConfig config,  RewardedPlacement placement, String placementId) {
        this.adapter =  adapter;
        adMarkup = markup;
        this.context = context;
        this.config = config;
        this.placement = placement;
        this.placementId = placementId;
    }
    /**
     * Called from load and from RewardedInitCallback, each passing the adMarkup field; a null
     * markup means a load by placement id only.
     */
    public final void loadRewardedAd(String adMarkup, IMediationRewardedLoadListener listener) {
        if (adMarkup == null) {
            // Throws ClassCastException if the manager created a RewardedPlacement of another
            // type.
            VungleRewardedPlacement rewardedPlacement = (VungleRewardedPlacement) placement;
            String id = rewardedPlacement.placementId;
            if (id != null && !id.isEmpty()) {
                // The listener is attached before the SDK call so the load callback has somewhere
                // to report.
                rewardedPlacement.setLoadListener(listener);
                // loadCallback is static on VungleRewardedPlacement, shared by all rewarded
                // placements.
                Vungle.loadAd(rewardedPlacement.placementId, VungleRewardedPlacement.loadCallback);
            }
            else {
                listener.onFailed(AdapterLoadError.ADAPTER_PARAM_FAILURE,"Vungle experienced a load error: PlacementId is empty");
            }
        }
        else {
            VungleRewardedPlacement rewardedPlacement = (VungleRewardedPlacement) placement;
            String id = rewardedPlacement.placementId;
            if (id != null && !id.isEmpty()) {
                rewardedPlacement.setLoadListener(listener);
                // The markup load passes null as the third argument.
                Vungle.loadAd(rewardedPlacement.placementId, adMarkup, null, VungleRewardedPlacement.loadCallback);
            } else {
                listener.onFailed(AdapterLoadError.ADAPTER_PARAM_FAILURE,"Vungle experienced a load error: PlacementId is empty");
            }
        }
    }

    @Override
    public String getAdSourceInstance() {
        // A null placementId is returned as an empty string.
        return placementId == null ? "" : placementId;
    }

    @Override
    public void load(IMediationAdLoadListener listener) {
        // Only a rewarded load listener is accepted; any other type fails this cast.
        IMediationRewardedLoadListener mListener =
                (IMediationRewardedLoadListener) listener;

        // When not yet initialized, the load is deferred until the manager's callback fires.
        if (adapter.vungleManager.isInitialized()) {
            loadRewardedAd(adMarkup, mListener);
        } else {
            adapter.vungleManager.initialize(context, config, new RewardedInitCallback(this, mListener));
        }
    }

    @Override
    public void show(Context context, IMediationAdShowListener listener) {
        IMediationRewardedShowListener mListener =
                (IMediationRewardedShowListener) listener;

        if (adMarkup == null) {
            VungleRewardedPlacement rewardedPlacement = (VungleRewardedPlacement) placement;
            String id = rewardedPlacement.placementId;
            if (id != null && !id.isEmpty()) {
                // Without a ready ad, playAd is skipped and AD_NOT_LOADED is reported instead.
                if (Vungle.canPlayAd(rewardedPlacement.placementId)) {
                    // The show listener is set just before playAd, and only when the ad can play.
                    rewardedPlacement.showListener = mListener;
                    Vungle.playAd(rewardedPlacement.placementId, null, rewardedPlacement.playCallback);
                } else {
                    mListener.onFailed(ShowError.AD_NOT_LOADED, "Ad can't be played");
                }
            } else {
                // An empty placementId is reported with the AD_NOT_LOADED code, distinguished only
                // by its message.
                mListener.onFailed(ShowError.AD_NOT_LOADED,"Vungle experienced a show error: PlacementId is empty");
            }
        } else {
            VungleRewardedPlacement rewardedPlacement = (VungleRewardedPlacement) placement;
            String id = rewardedPlacement.placementId;
            if (id != null && !id.isEmpty()) {
                // Readiness is checked against this ad's markup as well as its placement.
                if (Vungle.canPlayAd(rewardedPlacement.placementId, adMarkup)) {
                    rewardedPlacement.showListener = mListener;
                    Vungle.playAd(rewardedPlacement.placementId, adMarkup, null,  rewardedPlacement.playCallback);
                } else {
                    mListener.onFailed(ShowError.AD_NOT_LOADED, "Ad can't be played");
                }
            } else {
                mListener.onFailed(ShowError.AD_NOT_LOADED,"Vungle experienced a show error: PlacementId is empty");
            }
        }
    }
}
