/*
 * Bundles the ad unit, the configuration response and the caller's load listener into the
 * RequestBody callback that AdLoadTask hands to AdLoader2.loadAd.
 */
package app.mediation;

import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.mediationadapter.ad.IMediationAd;

import app.mediation.adunit.LoadListener;

public class LoadCallback implements RequestBody<IMediationAd> {
    public final MediationAdUnit adUnit;
    public final Sdk.ConfigurationResponse response;
    public final LoadListener listener;

    public LoadCallback(MediationAdUnit adUnit, Sdk.ConfigurationResponse response, LoadListener listener) {
        this.adUnit = adUnit;
        this.response = response;
        this.listener = listener;
    }
}
