/*
 * Plugs AppLovin into Unity mediation by returning a new interstitial or rewarded adapter on each
 * call. It also reports the APPLOVIN network, the linked AppLovin SDK version and a fixed adapter
 * version string. The network value sits in the companion object, so it can be read without an
 * instance.
 */
package app.adapter.applovin

import com.applovin.sdk.AppLovinSdk
import com.unity3d.mediation.mediationadapter.AdNetwork
import com.unity3d.mediation.mediationadapter.MediationAdaptersProvider
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAdapter
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAdapter

class AppLovinAdapterProvider : MediationAdaptersProvider() {
    override fun getInterstitialAdAdapter(): IMediationInterstitialAdapter {
        return AppLovinInterstitialAdapter();
    }

    override fun getRewardAdAdapter(): IMediationRewardedAdapter {
        return AppLovinRewardedAdapter()
    }

    override fun getAdNetwork(): AdNetwork {
        return adNetwork;
    }

    override fun getAdNetworkSdkVersion(): String {
        return AppLovinSdk.VERSION;
    }

    override fun getAdapterVersion(): String {
        return "0.3.0";
    }

    companion object {
        val adNetwork: AdNetwork = AdNetwork.APPLOVIN;
    }
}
