/*
 * Holds an enabled flag fixed at construction, a mutable started flag and an ad session;
 * oneSecondMillis is 1000.
 */
package app.startup;

import java.util.concurrent.TimeUnit;

import app.util.AdSession;

public class StartupTimer implements Startable {

    public AdSession adSession;

    public static final long oneSecondMillis = TimeUnit.SECONDS.toMillis(1);

    public final boolean enabled;

    public boolean started;

    public StartupTimer(boolean enabled) {
        this.enabled = enabled;
    }

    public static class Builder {

    }

}
