/*
 * Single-method callback contract: implementations receive an Android Context, app key and
 * namespace arrays, and a SignalsHandler to report through.
 */
package ads.signals;

import android.content.Context;

import com.unity3d.services.ads.gmascar.handlers.SignalsHandler;

public interface SignalCollector {
    void collectSignals(Context context, String[] appKeys, String[] namespaces, SignalsHandler callback);
}
