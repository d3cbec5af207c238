/*
 * Wraps a single Object whose type depends on the constructor used: an analytics client, a string
 * map, a measurement session, a collection, a main-thread Handler or a random UUID string. Each
 * method casts that value to the type it needs, so call a method only on a wrapper built around a
 * matching value, or the cast throws ClassCastException.
 */
package instantiation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import analytics.AnalyticsClient;

import bridge.BridgeHelper;

import checks.SessionChecks;

import com.unity3d.mediation.mediationadapter.rewarded.IMediationReward;

import events.EventSink;

import publisher.StatePublisher;

import session.MeasurementSession;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class RewardWrapper implements EventSink, IMediationReward {
    public Object value;

    public RewardWrapper(AnalyticsClient client) {
        this.value = client;
    }

    @Override
    public void logEvent(String s, Bundle bundle) {
        ((AnalyticsClient) this.value).logEvent("clx", s, bundle);
    }

    @Override
    public String getAmount() {
        // Reads the "amount" entry of the map given to the map constructor, yielding "1.0" when it
        // is missing.
        String amount = ((Map<String, String>) value).get("amount");
        if (amount == null) {
            return "1.0";
        }
        return amount;
    }

    @Override
    public String getType() {
        String currency = ((Map<String, String>) value).get("currency");
        if (currency == null) {
            return "";
        }
        return currency;
    }

    public RewardWrapper(Map map) {
        this.value = map;
    }

    public RewardWrapper(MeasurementSession session) {
        this.value = session;
    }

    /**
     * Passing null removes every pending callback and message on the Handler, so this works only
     * on a wrapper built with type 9.
     */
    public void cancelPending() {
        ((Handler) this.value).removeCallbacksAndMessages(null);
    }

    /**
     * Uses uptime, the clock Handler.postAtTime expects, not wall time; for example uptime 5000
     * and j 200 give 5200.
     */
    public long deadlineFromNow(long j) {
        return SystemClock.uptimeMillis() + j;
    }

    public void sendImpression() {
        SessionChecks.requireActive((MeasurementSession) this.value);
        SessionChecks.requireReady((MeasurementSession) this.value);
        if (!((MeasurementSession) this.value).isStarted()) {
            try {
                ((MeasurementSession) this.value).start();
            } catch (Exception e) {
                // a failed start leaves the session unstarted, so no impression is sent
            }
        }

        if (((MeasurementSession) this.value).isStarted()) {
            MeasurementSession session = (MeasurementSession) this.value;
            // The flag is set only after publishing, so any later call throws
            // IllegalStateException.
            if (!session.impressionSent) {
                StatePublisher publisher = session.statePublisher;
                BridgeHelper.INSTANCE.publish(publisher.getTarget(), "publishImpressionEvent");
                session.impressionSent = true;
                return;
            }
            throw new IllegalStateException("Impression event can only be sent once");
        }
    }

    /**
     * Type 8 leaves value null; any unlisted number yields a fresh random UUID string, the form
     * the client casts to its session id.
     */
    public RewardWrapper(int type) {

        switch (type) {
            case 1:
                this.value = new ArrayDeque();
                break;
            case 3:
                this.value = new ArrayList();
                break;
            case 6:
                this.value = new HashMap();
                break;
            case 8:
                //NOOP
                break;
            case 9:
                this.value = new Handler(Looper.getMainLooper());
                break;
            default:
                this.value = UUID.randomUUID().toString();
                break;
        }
    }


}
