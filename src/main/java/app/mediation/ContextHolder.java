/*
 * Immutable holder that passes an Android Context to adapter wrappers.
 */
package app.mediation;

import android.content.Context;

public class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
