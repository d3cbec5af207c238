/*
 * Initializes the ad SDK for mediation and fetches header bidding tokens. If the SDK is already
 * up, initialize reports success at once. Otherwise it commits mediation metadata and applies the
 * configuration, then checks for a game ID. It then starts SDK init through a listener that
 * relabels failures.
 */
package mediation.unity;

import android.content.Context;
import android.text.TextUtils;

import com.unity3d.ads.UnityAds;
import com.unity3d.ads.metadata.MediationMetaData;
import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.errors.HeaderBiddingTokenError;
import com.unity3d.mediation.mediationadapter.IHeaderBiddingTokenFetchListener;
import com.unity3d.mediation.mediationadapter.IMediationInitializationAdapter;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;

import adsdk.AdsSdk;
import adsdk.AdsSdkImpl;

import java.util.Objects;

public class UnityInitAdapter implements IMediationInitializationAdapter {
    public final AdsSdk sdk;

    public UnityInitAdapter() {
        // Holds the shared AdsSdkImpl singleton rather than a new instance.
        this.sdk = AdsSdkImpl.INSTANCE;
    }

    @Override
    public void initialize(Context context, IMediationInitializationListener listener, MediationAdapterConfiguration configuration) {
        // Throws if the SDK singleton is null; the cast throws if it is another AdsSdk type.
        Objects.requireNonNull((AdsSdkImpl) sdk);
        // In this case the metadata and configuration below are not applied again.
        if (UnityAds.isInitialized()) {
            // Already initialized
            listener.onInitialized();
            return;
        }

        // The metadata is committed before initialize so that the SDK sees the mediation name and
        // adapter version.
        MediationMetaData data = new MediationMetaData(context);
        data.setName("UnityOpenMediation");
        data.set("adapter_version", "0.3.0");
        data.commit();

        ((AdsSdkImpl) sdk).applyConfiguration(context, configuration);

        final IMediationInitializationListener wrapper = listener;

        /* reports init failures as ad network errors */
        IMediationInitializationListener listenerWrapper = new IMediationInitializationListener() {
            @Override
            public void onFailed(AdapterInitializationError error, String message) {
                wrapper.onFailed(AdapterInitializationError.ADAPTER_AD_NETWORK_ERROR,"b: "
                        + error.toString() + "; " + message);
            }
            @Override
            public void onInitialized() {
                wrapper.onInitialized();
            }
        };

        String gameId = configuration.getAdapterParameter("gameId");
        // A null or empty game ID fails right away with ADAPTER_PARAM_FAILURE, directly to the
        // caller rather than through the wrapper; by this point the metadata and configuration
        // have already been applied.
        if (gameId == null || gameId.isEmpty()) {
            listener.onFailed(AdapterInitializationError.ADAPTER_PARAM_FAILURE,
                    "b" + ": Failed to initialize due to missing game Id.");
            return;
        }

        ((AdsSdkImpl) sdk).initialize(context, gameId, false, true, listenerWrapper);
    }

    @Override
    public void getHeaderBiddingToken(final Context context, final IHeaderBiddingTokenFetchListener listener) {
        String token = UnityAds.getToken();
        // TextUtils.isEmpty treats both null and "" as no token.
        if (TextUtils.isEmpty(token)) {
            listener.onHeaderBiddingTokenFailed(HeaderBiddingTokenError.NO_TOKEN, "Unity returned a null or empty token.");
        } else {
            listener.onHeaderBiddingTokenReceived(UnityAds.getToken());
        }
    }
}
