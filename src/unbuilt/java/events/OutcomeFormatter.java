/*
 * Serializes a batch of AdEvents into one payload string. It stores the metadata as
 * generalProperties and builds a JSON array of event objects. Then it passes that array to the
 * inherited buildPayload.
 */
package events;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import eventdata.AdEvent;

public class OutcomeFormatter extends EventFormatter {
    public OutcomeFormatter(int adUnit) {
        this.adUnit = adUnit;
    }

    @Override
    public String format(ArrayList<AdEvent> arrayList, JSONObject metaData) {
        // generalProperties is replaced on every call, with an empty object when metadata is null,
        // so no earlier call's metadata carries over.
        if (metaData == null) {
            generalProperties = new JSONObject();
        } else {
            generalProperties = metaData;
        }

        JSONArray eventsArray = new JSONArray();
        if (!arrayList.isEmpty()) {
            for (AdEvent adEvent : arrayList) {
                JSONObject eventObject = createEventObject(adEvent);
                // Events for which createEventObject returns null are dropped from the batch; an
                // empty list still produces a payload built from an empty array.
                if (eventObject != null) {
                    eventsArray.put(eventObject);
                }
            }
        }
        return buildPayload(eventsArray);
    }

    @Override
    public String getUrl() {
        return "https://outcome-ssp.supersonicads.com/mediation?adUnit=3";
    }

    @Override
    public String getAdapterName() {
        return "outcome";
    }
}
