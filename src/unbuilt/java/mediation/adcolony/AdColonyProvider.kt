/*
 * Supplies the mediation layer with AdColony adapters and metadata. It reports the ADCOLONY
 * network, the SDK version string, adapter version "0.3.0", and a new adapter object on each get
 * call.
 */
package mediation.adcolony

import com.unity3d.mediation.mediationadapter.AdNetwork
import com.unity3d.mediation.mediationadapter.IMediationInitializationAdapter
import com.unity3d.mediation.mediationadapter.MediationAdaptersProvider
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAdapter
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAdapter
import java.util.Objects

public class AdColonyProvider : MediationAdaptersProvider() {
    public override fun getAdNetwork(): AdNetwork {
        return Companion.adNetwork
    }

    public override fun getAdNetworkSdkVersion(): String {
        // Reading the executor makes sure the AdColony class is initialized.
        com.adcolony.sdk.a_2.a_6
        var version: String = ""
        // The version is "4.6.5" only when n1.p_2.c is true; otherwise an empty string is
        // returned. requireNonNull throws NullPointerException if m() returns null.
        if (n1.p_2.c) {
            Objects.requireNonNull(n1.p_2.d().m())
            version = "4.6.5"
        }
        return version
    }

    /**
     * Each call returns a new instance, but all of them share the companion's lastConfiguration.
     */
    public override fun getInitializationAdapter(): IMediationInitializationAdapter {
        return AdColonyInitializationAdapter()
    }

    public override fun getInterstitialAdAdapter(): IMediationInterstitialAdapter {
        return InterstitialAdapter()
    }

    public override fun getRewardAdAdapter(): IMediationRewardedAdapter {
        return RewardedAdapter()
    }

    public override fun getAdapterVersion(): String {
        return "0.3.0"
    }

    public companion object {
        public val adNetwork: AdNetwork = AdNetwork.ADCOLONY
    }
}
