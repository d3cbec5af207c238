/*
 * Connects Unity mediation's initialization and header-bidding calls to the AdColony adapter
 * facade. initialize checks that the app id and zone ids are present, starts the facade and
 * records the configuration in the companion's lastConfiguration. getHeaderBiddingToken
 * initializes the facade again with that stored configuration and then requests a token, reporting
 * the outcome through HeaderBiddingListenerAdapter. So initialize should run first; otherwise the
 * token path uses the all-null default configuration. The two nested listener classes only
 * translate callbacks into the mediation listener interfaces.
 */
package mediation.adcolony

import adcolony.AdColonyAdapter
import adcolony.AdapterConfiguration
import adcolony.AdapterFacade
import android.content.Context
import com.unity3d.mediation.errors.AdapterInitializationError
import com.unity3d.mediation.errors.HeaderBiddingTokenError
import com.unity3d.mediation.mediationadapter.IHeaderBiddingTokenFetchListener
import com.unity3d.mediation.mediationadapter.IMediationInitializationAdapter
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration
import n1.n_2

public class AdColonyInitializationAdapter : IMediationInitializationAdapter {
    /**
     * Holds the class's simple name, which is put in front of every failure message this adapter
     * sends.
     */
    private val logTag: String?
    private val adapter: AdapterFacade

    init {
        this.logTag = AdColonyInitializationAdapter::class.simpleName
        this.adapter = AdColonyAdapter()
    }

    public override fun getHeaderBiddingToken(
        context: Context,
        listener: IHeaderBiddingTokenFetchListener
    ) {
        // No listener is passed here, so the result of this re-initialization is not observed. The
        // configuration comes from whichever instance last ran initialize.
        this.adapter.initialize(context, lastConfiguration, null)
        val headerBiddingListenerAdapter = HeaderBiddingListenerAdapter(listener)
        // Reading the executor makes sure the AdColony class is initialized.
        com.adcolony.sdk.a_2.a_6
        // When n1.p_2.c is false, the not-configured message is logged and the token listener
        // fails at once with AD_NETWORK_ERROR.
        if (!n1.p_2.c) {
            val adColonyInternal = n1.p_2.d()
            adColonyInternal.p()
                .e(
                    0,
                    1,
                    "Ignoring call to AdColony.collectSignals() as AdColony has not yet been configured.",
                    false
                )
            headerBiddingListenerAdapter.a()
        } else {
            val adColonyInternal = n1.p_2.d()
            val sdkContext = adColonyInternal.a()
            // If the submission returns false, the listener fails immediately; otherwise any token
            // that is produced reaches the listener through b().
            if (!com.adcolony.sdk.a_2.d(
                    n1.d_2(
                        adColonyInternal,
                        sdkContext,
                        headerBiddingListenerAdapter
                    )
                )
            ) {
                headerBiddingListenerAdapter.a()
            }
        }
    }

    public override fun initialize(
        context: Context,
        listener: IMediationInitializationListener,
        parameters: MediationAdapterConfiguration
    ) {
        val initializationRequestData: AdapterConfiguration =
            AdapterConfiguration.fromConfiguration(parameters)
        // The app id is checked before the zone list, so when both are missing only the app id
        // message is reported.
        if (initializationRequestData.appId.isEmpty()) {
            listener.onFailed(
                AdapterInitializationError.ADAPTER_PARAM_FAILURE,
                "$logTag AdColony's initialization not started. Ensure adColony's applicationId is populated on the dashboard."
            )
        } else if (initializationRequestData.allZoneIds.isEmpty()) {
            listener.onFailed(
                AdapterInitializationError.ADAPTER_PARAM_FAILURE,
                "$logTag AdColony's initialization not started. zoneID list is empty."
            )
        } else {
            this.adapter.initializeFromConfiguration(
                context,
                initializationRequestData,
                InitializationListenerAdapter(listener, this)
            )
            // The configuration is stored as soon as the start is requested, before onInitialized
            // or onFailed arrives. A token request can therefore use it while initialization is
            // still pending or after it has failed.
            lastConfiguration = initializationRequestData
        }
    }

    /**
     * Maps the n_2 callbacks onto the mediation token listener: a() reports AD_NETWORK_ERROR with
     * a fixed message, and b() forwards the token unchanged.
     */
    public class HeaderBiddingListenerAdapter(listener: IHeaderBiddingTokenFetchListener) :
        n_2() {
        private val listener: IHeaderBiddingTokenFetchListener

        init {
            this.listener = listener
        }

        public override fun a() {
            this.listener.onHeaderBiddingTokenFailed(
                HeaderBiddingTokenError.AD_NETWORK_ERROR,
                "AdColony failed to retrieve header bidding token."
            )
        }

        public override fun b(headerBidderToken: String) {
            this.listener.onHeaderBiddingTokenReceived(headerBidderToken)
        }
    }

    public class InitializationListenerAdapter(
        serverStartListener: IMediationInitializationListener,
        adapter: AdColonyInitializationAdapter
    ) : IMediationInitializationListener {
        private val listener: IMediationInitializationListener
        private val adapter: AdColonyInitializationAdapter

        /**
         * The incoming error and message are dropped, and every failure is reported as
         * ADAPTER_AD_NETWORK_ERROR with the tag followed by " Initialization Failed.".
         */
        public override fun onFailed(error: AdapterInitializationError, msg: String) {
            this.listener.onFailed(
                AdapterInitializationError.ADAPTER_AD_NETWORK_ERROR,
                this.adapter.logTag + " Initialization Failed."
            )
        }

        public override fun onInitialized() {
            this.listener.onInitialized()
        }

        init {
            this.listener = serverStartListener
            this.adapter = adapter
        }
    }

    public companion object {
        /**
         * The companion variable is shared by every instance in the process, and each successful
         * parameter check overwrites it; it starts with all six fields null.
         */
        public var lastConfiguration: AdapterConfiguration =
            AdapterConfiguration(null, null, null, null, null, null)
    }
}
