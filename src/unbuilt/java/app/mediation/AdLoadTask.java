/*
 * Runs one ad-unit load on a background executor: it collects header-bidding tokens, fetches a
 * configuration with them, turns the response into a waterfall and hands that to the ad unit's
 * loader together with a LoadCallback. The response is also published on adUnit.responseRef, where
 * show2 later reads its response id. A LoadErrorException thrown in the try returns the ad unit to
 * UNLOADED and reports the failure to the listener on the UI thread, to the log and to metrics.
 */
package app.mediation;

import com.unity3d.mediation.AdState;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.logger.Logger;

import app.diagnostics.ResponseHolder;
import app.mediation.adunit.LoadListener;
import waterfall.Waterfall;
import instantiation.AdUnitRequest;

import java.util.ArrayList;

/**
 * Executes the actual load: fetches header-bidding tokens, retrieves the
 * configuration, builds the waterfall, and hands off to the ad loader.
 */
public final class AdLoadTask implements Runnable {

    public final MediationAdUnit adUnit;
    public final LoadListener listener;
    /**
     * Taken from SystemClock.elapsedRealtime when load submitted this task, so load and failure
     * timings count from the caller's request.
     */
    public final long startTime;

    public AdLoadTask(MediationAdUnit adUnit, LoadListener listener, long startTime) {
        this.adUnit = adUnit;
        this.listener = listener;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        MediationAdUnit adUnit = this.adUnit;
        LoadListener listener = this.listener;
        long startTime = this.startTime;

        try {
            // Collect header-bidding tokens before requesting the configuration.
            ArrayList<AdUnitRequest> tokenList = adUnit.tokenCollector
                    .fetchTokens(adUnit.sdk.getGameId(), adUnit.adUnitId);

            // Fetch the configuration for this request
            Sdk.ConfigurationResponse response = adUnit.configurationFetcher
                    .fetchConfiguration(adUnit, (String) adUnit.requestId.get(), tokenList,
                            adUnit.sdk.getInstallationId());

            // Build the waterfall from the response
            Waterfall waterfall = new WaterfallParser(response).buildWaterfall();

            ResponseHolder responseHolder = new ResponseHolder(response);
            adUnit.responseRef.set(responseHolder);

            // Triggers the ad unit loading, and retrieving an ad
            adUnit.adLoader.loadAd(
                    waterfall,
                    new LoadCallback(adUnit, response, listener),
                    adUnit,
                    responseHolder,
                    (String) adUnit.requestId.get(),
                    startTime);
        } catch (LoadErrorException loadException) {
            // Returning to UNLOADED is what lets a later load call pass its UNLOADED-to-LOADING
            // compareAndSet; without it the unit would stay LOADING.
            adUnit.stateMachine.setState(AdState.UNLOADED);

            // The listener is invoked on the activity's UI thread rather than on this executor
            // thread.
            adUnit.activity.runOnUiThread(
                    new MainThreadTask(listener, loadException));

            Logger.severe(loadException.toString());

            adUnit.metrics.onLoadFailed(adUnit.sdk.getGameId(), adUnit.createEventInfo(),
                    adUnit.adUnitId, "00000000-0000-0000-0000-000000000000",
                    loadException.loadError, startTime);
        }
    }
}
