/*
 * JSON-bound settings: an on/off flag, time window and filter arrays, and per-device, wifi and
 * mobile view limits held in the nested ViewLimit.
 */
package app.metrics;

public class AggregationConfig {

    @json.JsonKey("enabled")
    public boolean enabled;

    @json.JsonKey("aggregation_time_windows")
    public int[] aggregationTimeWindows;

    @json.JsonKey("aggregation_filters")
    public String[] aggregationFilters;

    @json.JsonKey("view_limit")
    public ViewLimit viewLimit;

    public static class ViewLimit {

        @json.JsonKey("device")
        public int deviceLimit;

        @json.JsonKey("wifi")
        public int wifiLimit;

        @json.JsonKey("mobile")
        public int mobileLimit;
    }
}
