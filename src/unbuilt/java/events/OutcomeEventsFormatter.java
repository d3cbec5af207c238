/*
 * Lazily built singleton formatter with the "outcome" type, ad unit 3 and events type "RV". It
 * tracks a fixed set of event IDs and counts only 305 as a reward event. For event 15 and IDs 300
 * to 399 it uses a separate Settings priority key and remembers their placement.
 */
package events;

import eventdata.AdEvent;
import utils.Settings;

public class OutcomeEventsFormatter extends BaseEventsFormatter {
    public static OutcomeEventsFormatter instance;
    public String placement;

    public OutcomeEventsFormatter() {
        formatterType = "outcome";
        adUnit = 3;
        eventsType = "RV";
        placement = "";
    }

    /**
     * Synchronized, so concurrent first callers share one instance; init() runs once, before it is
     * returned.
     */
    public static synchronized OutcomeEventsFormatter getInstance() {
        if (instance == null) {
            instance = new OutcomeEventsFormatter();
            instance.init();
        }
        return instance;
    }

    @Override
    public boolean isTrackedEvent(AdEvent adEvent) {
        int i = adEvent.eventId;
        return i == 14 || i == 514 || i == 305 || i == 1003 || i == 1005 || i == 1203 || i == 1010 || i == 1301 || i == 1302;
    }

    @Override
    public boolean isRewardEvent(AdEvent adEvent) {
        // 305 is also one of the tracked IDs above.
        return adEvent.eventId == 305;
    }

    @Override
    public boolean isInterstitialEvent(AdEvent adEvent) {
        return false;
    }

    @Override
    public int getPriority(AdEvent adEvent) {
        int i = adEvent.eventId;
        // Event 15 and IDs 300 to 399 read Settings key 0 and the rest read key 1, so 305 uses key
        // 0 and 1003 uses key 1.
        return Settings.getInstance().getValue((i == 15 || (i >= 300 && i < 400)) ? 0 : 1);
    }

    @Override
    public void setPlacement(AdEvent adEvent) {
        int eventId = adEvent.eventId;
        // Events outside that range leave the earlier placement in place instead of clearing it.
        if (eventId == 15 || (eventId >= 300 && eventId < 400)) {
            placement = adEvent.data.optString("placement");
        }
    }

    @Override
    public String getPlacement(int reason) {
        // The same range test, applied to the reason: getPlacement(305) returns the stored
        // placement, while getPlacement(1003) returns "".
        return (reason == 15 || (reason >= 300 && reason < 400)) ? placement : "";
    }

    @Override
    public void registerEvents() {
        registeredEventIds.add(1000);
        registeredEventIds.add(1001);
        registeredEventIds.add(1002);
        registeredEventIds.add(1003);
        registeredEventIds.add(1200);
        registeredEventIds.add(1209);
        registeredEventIds.add(1210);
        registeredEventIds.add(1211);
        registeredEventIds.add(1212);
        registeredEventIds.add(1213);
    }
}
