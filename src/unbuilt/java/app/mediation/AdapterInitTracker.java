/*
 * Reports an adapter's initialization outcome to the log and to diagnostics, together with how
 * long it took. The start time is taken when the tracker is built, so it has to be built just
 * before initialization begins. Each callback measures elapsed milliseconds from then and passes
 * the session id, network, parameters and duration to the metrics reporter.
 */
package app.mediation;

import android.os.SystemClock;

import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.logger.Logger;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;

import java.util.Map;

import adnetwork.AdNetworkUtils;
import app.diagnostics.AdEventListener;

public class AdapterInitTracker implements IMediationInitializationListener {
    public final Enums.AdNetworkName adNetwork;
    public final String adapterVersion;
    public final Map<String, String> parameters;
    public final AdEventListener metricsReporter;
    public final String sdkVersion;
    public final String sessionId;
    /**
     * elapsedRealtime is monotonic and keeps counting during deep sleep, so durations are
     * unaffected by wall-clock changes.
     */
    public final long startTime = SystemClock.elapsedRealtime();

    public AdapterInitTracker(String str, Map<String, String> map, NetworkAdapter networkAdapter, AdEventListener adEventListener) {
        this.adNetwork = networkAdapter.getAdNetworkName();
        // Adapter and SDK versions are looked up once here and reused in both log messages.
        this.adapterVersion = AdNetworkUtils.getAdapterVersion(networkAdapter.getAdNetworkName());
        this.sdkVersion = AdNetworkUtils.getSdkVersion(networkAdapter.getAdNetworkName());
        this.parameters = map;
        this.metricsReporter = adEventListener;
        this.sessionId = str;
    }

    @Override
    public void onInitialized() {
        // For example, construction at 10000 ms and success at 10350 ms reports 350.
        long jElapsedRealtime = SystemClock.elapsedRealtime() - this.startTime;
        Logger.info(this.adNetwork + " adapter initialized. Adapter Version: " + this.adapterVersion + ". SDK Version: " + this.sdkVersion + ".");
        this.metricsReporter.onTokenRequested(this.sessionId, "00000000-0000-0000-0000-000000000000", AdNetworkUtils.toAdNetwork(this.adNetwork), this.parameters, jElapsedRealtime);
    }

    @Override
    public void onFailed(AdapterInitializationError adapterInitializationError, String str) {
        long jElapsedRealtime = SystemClock.elapsedRealtime() - this.startTime;
        Logger.warning(this.adNetwork + " adapter failed to initialize. Adapter Version: " + this.adapterVersion + ". SDK Version: " + this.sdkVersion + ".");
        // The failure message and error type are forwarded alongside the duration.
        this.metricsReporter.onInitFailed(this.sessionId, "00000000-0000-0000-0000-000000000000", AdNetworkUtils.toAdNetwork(this.adNetwork), this.parameters, jElapsedRealtime, str, adapterInitializationError);
    }
}
