/*
 * Converts a configuration response into a Waterfall holding its waterfall id and one LineItem per
 * configured line item, in order. buildWaterfall starts a fresh builder on each call, sets the id,
 * and appends the items produced by parseLineItems.
 */
package app.mediation;

import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import adnetwork.AdNetworkUtils;
import loading.LineItem;
import loading.Waterfall;

public class WaterfallParser {
    public Waterfall.WaterfallConfigBuilder builder;
    public final Sdk.ConfigurationResponse response;

    public WaterfallParser(Sdk.ConfigurationResponse configurationResponse) {
        this.response = configurationResponse;
        this.builder = new Waterfall.WaterfallConfigBuilder();
    }

    public Waterfall buildWaterfall() {
        // A fresh builder per call keeps repeated builds from accumulating: calling twice on a
        // response with 3 line items gives 3 items each time, not 6.
        this.builder = new Waterfall.WaterfallConfigBuilder();
        Sdk.ConfigurationResponse.Waterfall waterfall;
        String waterfallId;
        Sdk.ConfigurationResponse configurationResponse = this.response;
        // A null response or a null waterfall leaves the waterfall id null.
        if (configurationResponse != null && (waterfall = configurationResponse.getAdUnit().getWaterfall()) != null) {
            waterfallId = waterfall.getWaterfallId();
        } else {
            waterfallId = null;
        }
        Waterfall.WaterfallConfigBuilder waterfallConfigBuilder = this.builder;
        waterfallConfigBuilder.waterfallId = waterfallId;
        waterfallConfigBuilder.lineItems.addAll(parseLineItems(this.response));
        return new Waterfall(waterfallConfigBuilder);
    }

    private List<LineItem> parseLineItems(Sdk.ConfigurationResponse response) {
        ArrayList arrayList = new ArrayList();
        // A null response or a null ad unit yields an empty list, so the waterfall is built with
        // no line items.
        if (response != null) {
            Sdk.ConfigurationResponse.AdUnit adUnit = response.getAdUnit();
            if (adUnit != null) {
                for (Sdk.ConfigurationResponse.LineItem item : adUnit.getWaterfall().getLineItemsList()) {
                    LineItem.LineItemBuilder lineItemBuilder = new LineItem.LineItemBuilder();
                    // The only caller passes this.response, which is non-null when this point is
                    // reached, so the fields are always copied.
                    if (this.response != null) {
                        lineItemBuilder.lineItemId = item.getLineItemId();
                        lineItemBuilder.adNetwork = AdNetworkUtils.toAdNetwork(item.getAdNetwork());
                        lineItemBuilder.pubRev = item.getPubRev();
                        lineItemBuilder.pubRevPerImpressionInMicros = item.getPubRevPerImpressionInMicros();
                        lineItemBuilder.pubRevCurrency = item.getPubRevCurrency();
                        lineItemBuilder.pubRevAccuracy = item.getPubRevAccuracy();
                        lineItemBuilder.lineItemName = item.getLineItemName();
                        lineItemBuilder.priorityType = item.getLineItemPriorityType();
                        lineItemBuilder.usageType = item.getLineItemUsageType();
                        Map<String, String> map = item.getItemParametersMap();
                        // The item's parameters are copied into the builder's own map.
                        lineItemBuilder.parameters.putAll(map);
                    }
                    // One LineItem is added per configured item, keeping the response's order.
                    arrayList.add(new LineItem(lineItemBuilder));
                }
            }
        }
        return arrayList;
    }
}
