/*
 * Base type for an ad session. createSession builds a concrete session only after the OM SDK
 * reports activation, and subclasses supply view registration, session start and end, and a
 * main-thread check.
 */
package app.util;

import android.view.View;

import omid.AdSessionContext;
import omid.AdSessionContext2;
import omid.FriendlyObstruction;
import omsdk.OmSdkHolder;

public abstract class AdSession {

    /**
     * The int argument is ignored.
     */
    public AdSession(int i) {}

    /**
     * Throws IllegalStateException when called before activation; otherwise returns an
     * AdSessionContext2 built from both arguments.
     */
    public static AdSession createSession(AdSessionContext context,
                             com.google.android.material.datepicker.c_2 sessionConfig) {
        boolean activated = OmSdkHolder.instance.isActivated();
        if (!activated) {
            throw new IllegalStateException("Method called before OM SDK activation");
        } else {
            return new AdSessionContext2(context, sessionConfig);
        }
    }

    public abstract void registerAdView(View view, FriendlyObstruction friendlyObstruction,
                                        String customData);

    public abstract void removeAdView(View view);

    public abstract void startSession();

    public abstract void endSession();

    public abstract boolean isMainThread();
}
