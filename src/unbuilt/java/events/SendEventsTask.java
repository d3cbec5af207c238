/*
 * Runnable that works on the formatter behind a SendTask: it either recounts stored and pending
 * events, or logs a failed send, saves the unsent events back to storage under the formatter's
 * events type, and then recounts.
 */
package events;

import java.util.ArrayList;

import logging.Logger2;

public class SendEventsTask implements Runnable {
    public final BaseEventsFormatter.SendTask owner;
    public final ArrayList events;
    public final boolean countOnly;

    public SendEventsTask(BaseEventsFormatter.SendTask sendTask, boolean eventsCountOnly, ArrayList events) {
        this.owner = sendTask;
        this.countOnly = eventsCountOnly;
        this.events = events;
    }

    @Override
    public void run() {
        // The total is the number of events loaded from storage for this events type plus the
        // events still pending in memory, for example 4 stored + 2 pending = 6.
        if (this.countOnly) {
            BaseEventsFormatter formatter = owner.formatter;
            formatter.totalEventsCount = formatter.eventsStorage.loadEvents(owner.formatter.eventsType).size() + owner.formatter.pendingEvents.size();
        } else if (this.events != null) {
            owner.formatter.logger.log(Logger2.LogLevel.INTERNAL, "Failed to send events", 0);
            BaseEventsFormatter formatter = owner.formatter;
            // The saved events are counted again on the next line because they are now in storage.
            formatter.eventsStorage.saveEvents(this.events, formatter.eventsType);
            BaseEventsFormatter formatter2 = owner.formatter;
            formatter2.totalEventsCount = formatter2.eventsStorage.loadEvents(owner.formatter.eventsType).size() + owner.formatter.pendingEvents.size();
        }
    }
}
