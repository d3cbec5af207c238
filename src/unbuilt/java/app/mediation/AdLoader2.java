/*
 * Starts loading an ad for the ad unit from a built waterfall. The generic bounds tie the ad's
 * load and show listener types to the unit's, and results go back through the callback.
 */
package app.mediation;

import com.unity3d.mediation.mediationadapter.ad.IMediationAd;
import com.unity3d.mediation.mediationadapter.ad.IMediationAdLoadListener;
import com.unity3d.mediation.mediationadapter.ad.IMediationAdShowListener;

import app.diagnostics.ResponseInfo;
import waterfall.Waterfall;

public interface AdLoader2 {
    <L extends IMediationAdLoadListener, S extends IMediationAdShowListener, A extends IMediationAd<L, S>>
    void loadAd(Waterfall waterfall, RequestBody callback,
                MediationAdUnit<L, S, A> adUnit, ResponseInfo responseHolder,
                String requestId, long startTime);
}
