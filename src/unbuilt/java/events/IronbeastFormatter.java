/*
 * Lazily built singleton formatter with the "ironbeast" type, ad unit 2 and events type "IS". It
 * decides which event IDs it tracks and registers, and picks a priority from Settings by ID range.
 * It also keeps one placement string that later events overwrite. It never treats events as reward
 * or interstitial events.
 */
package events;

import eventdata.AdEvent;
import utils.Settings;

public class IronbeastFormatter extends BaseEventsFormatter {
    public static IronbeastFormatter instance;
    public String placement;

    public IronbeastFormatter() {
        formatterType = "ironbeast";
        adUnit = 2;
        eventsType = "IS";
        placement = "";
    }

    /**
     * Synchronized, so concurrent first callers share a single instance; init() runs once, before
     * that instance is returned to anyone.
     */
    public static synchronized IronbeastFormatter getInstance() {
        if (instance == null) {
            instance = new IronbeastFormatter();
            instance.init();
        }
        return instance;
    }

    @Override
    public boolean isTrackedEvent(AdEvent adEvent) {
        int i = adEvent.eventId;
        // The tracked IDs differ from the IDs added in registerEvents(): 2005 is tracked but not
        // registered, and 2001 is registered but not tracked.
        return i == 2204 || i == 2004 || i == 2005 || i == 2301 || i == 2300 || i == 3005 || i == 3015;
    }

    @Override
    public boolean isRewardEvent(AdEvent adEvent) {
        return false;
    }

    @Override
    public boolean isInterstitialEvent(AdEvent adEvent) {
        return false;
    }

    @Override
    public int getPriority(AdEvent adEvent) {
        int eventId = adEvent.eventId;
        // IDs 3000 to 3999 read Settings key 3 and every other ID reads key 2, so 3015 uses key 3
        // and 2204 uses key 2.
        boolean isWCEvnet = eventId >= 3000 && eventId < 4000;
        return Settings.getInstance().getValue(isWCEvnet ? 3 : 2);
    }

    @Override
    public void setPlacement(AdEvent adEvent) {
        // optString gives "" when the event data has no "placement" key, so a later event without
        // one clears the stored placement.
        this.placement = adEvent.data.optString("placement");
    }

    @Override
    public String getPlacement(int reason) {
        // The reason argument is ignored; this returns whatever the most recent setPlacement call
        // stored.
        return this.placement;
    }

    @Override
    public void registerEvents() {
        // Adds the ID list for this formatter to the inherited registeredEventIds.
        this.registeredEventIds.add(2001);
        this.registeredEventIds.add(2002);
        this.registeredEventIds.add(2003);
        this.registeredEventIds.add(2004);
        this.registeredEventIds.add(2200);
        this.registeredEventIds.add(2213);
        this.registeredEventIds.add(2211);
        this.registeredEventIds.add(2212);
        this.registeredEventIds.add(3001);
        this.registeredEventIds.add(3111);
        this.registeredEventIds.add(3011);
        this.registeredEventIds.add(3201);
        this.registeredEventIds.add(3116);
        this.registeredEventIds.add(3002);
        this.registeredEventIds.add(3012);
        this.registeredEventIds.add(3005);
        this.registeredEventIds.add(3300);
        this.registeredEventIds.add(3015);
        this.registeredEventIds.add(3301);
        this.registeredEventIds.add(3007);
        this.registeredEventIds.add(3017);
    }
}
