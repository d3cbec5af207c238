/*
 * Copies an existing configuration and adds two boolean flags.
 */
package adcolony;

public class ExtendedAdapterConfiguration extends AdapterConfiguration {

    public final boolean firstFlag;
    public final boolean secondFlag;

    public ExtendedAdapterConfiguration(AdapterConfiguration adapterConfiguration, boolean firstFlag, boolean secondFlag) {
        // Copies through the getters, so a null app id or zone id becomes an empty string and null
        // zones an empty array.
        super(
                adapterConfiguration.getAppId(),
                adapterConfiguration.getZoneIds(),
                adapterConfiguration.getZoneId(),
                adapterConfiguration.gdprStatus,
                adapterConfiguration.ccpaStatus,
                adapterConfiguration.adMarkup
        );
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }
}
