/*
 * Ad unit exception that also carries the LoadError code reported to callers.
 */
package app.mediation;

import com.unity3d.mediation.errors.LoadError;

public class LoadErrorException extends AdUnitException {
    public final LoadError loadError;

    public LoadErrorException(String message, LoadError loadError) {
        super(message);
        this.loadError = loadError;
    }
}
