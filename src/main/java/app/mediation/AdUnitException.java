/*
 * Checked exception for ad unit failures, optionally carrying the IOException that caused it.
 */
package app.mediation;

import java.io.IOException;

public class AdUnitException extends Exception {
    public AdUnitException(String message) {
        super(message);
    }

    public AdUnitException(String message, IOException cause) {
        super(message, cause);
    }
}
