/*
 * Picks an EventFormatter from a formatter name, falling back to the ad unit number when the name
 * is not recognised, and logs and returns null when neither matches.
 */
package events;

import logging.Logger2;
import logging.LoggerProvider;

public class FormatterFactory {
    public static EventFormatter createFormatter(String name, int adUnit) {
        if ("ironbeast".equals(name)) {
            return new IronbeastEventFormatter(adUnit);
        }
        if ("outcome".equals(name)) {
            return new OutcomeFormatter(adUnit);
        }
        // The name is checked before the ad unit, so ("outcome", 2) yields an OutcomeFormatter,
        // while ("other", 2) falls through to here and yields the other formatter.
        if (adUnit == 2) {
            return new IronbeastEventFormatter(adUnit);
        }
        if (adUnit == 3) {
            return new OutcomeFormatter(adUnit);
        }
        // Callers get null here and must check for it.
        LoggerProvider.getInstance().log(Logger2.LogLevel.NATIVE, "EventsFormatterFactory failed to instantiate a formatter (type: " + name + ", adUnit: " + adUnit + ")", 2);
        return null;
    }
}
