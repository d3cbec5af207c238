package app.mediation;

import java.io.IOException;

/**
 * Checked error for ad unit fetches and for invalid ad unit responses.
 */
public class AdUnitException extends Exception {
    public AdUnitException(String str) {
        super(str);
    }

    public AdUnitException(String str, IOException iOException) {
        super(str, iOException);
    }
}
