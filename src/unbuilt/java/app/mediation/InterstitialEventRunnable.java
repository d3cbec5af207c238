/*
 * Delivers one interstitial show event to the listener, or publishes impression data, chosen by
 * kind.
 */
package app.mediation;

import com.unity3d.mediation.ImpressionEventPublisher;

public final class InterstitialEventRunnable implements Runnable {
    public final int kind;
    public final InterstitialShowListener target;

    public InterstitialEventRunnable(InterstitialShowListener interstitialShowListener, int i) {
        this.kind = i;
        this.target = interstitialShowListener;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Kinds 0 to 2 forward showed, closed and clicked events with the listener's ad.
                target.listener.onInterstitialShowed(target.ad);
                return;
            case 1:
                target.listener.onInterstitialClosed(target.ad);
                return;
            case 2:
                target.listener.onInterstitialClicked(target.ad);
                return;
            case 3:
                // Kind 3 publishes the built impression data for the ad unit; any other unlisted
                // kind publishes null instead.
                ImpressionEventPublisher.a(target.adUnitId, target.impressionData.build());
                return;
            default:
                ImpressionEventPublisher.a(target.adUnitId, null);
                return;
        }
    }
}
