/*
 * Broadcast receiver that tracks whether the active network is connected or connecting, and calls
 * its listener only when that state flips. The constructor reads the connectivity service once, so
 * the first broadcast is compared against a real starting value rather than the default false.
 * Each broadcast that has extras reads the service again and reports the new value.
 */
package app.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityReceiver extends BroadcastReceiver {
    public boolean connected;
    public ConnectivityListener listener;
    public ConnectivityManager connectivityManager;

    public ConnectivityReceiver(Context context, ConnectivityListener listener) {
        this.listener = listener;
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        updateConnectivity();
    }

    /**
     * Refreshes the stored connection state.
     *
     * @return whether the state differs from the previous one
     */
    public final boolean updateConnectivity() {
        boolean changed;
        boolean wasConnected;
        changed = true;
        wasConnected = this.connected;
        // A null active network counts as disconnected, and a network that is still connecting
        // counts as connected.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            this.connected = networkInfo.isConnectedOrConnecting();
        } else {
            this.connected = false;
        }

        // Example: the state was true and the active network is now null, so connected becomes
        // false and the method returns true.
        if (wasConnected == this.connected) {
            changed = false;
        }

        return changed;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // Broadcasts without extras are ignored and leave the stored state unchanged.
            if (intent.getExtras() != null) {
                if (this.updateConnectivity()) {
                    if (this.listener != null) {
                        if (this.connected) {
                            this.listener.onConnectivityChanged(true);                          //Connection Established
                        } else {
                            this.listener.onConnectivityChanged(false);                         //Connection Lost
                        }
                    }
                }
            }
        }
    }
}
