/*
 * Plain mutable holder for a label, an int count and a long durationMs, all set by the
 * constructor.
 */
package app.metrics;

public class MetricRecord {
    public String label;
    public int count;
    public long durationMs;

    public MetricRecord(String label, int count, long durationMs) {
        this.label = label;
        this.count = count;
        this.durationMs = durationMs;
    }
}
