/*
 * Callback that receives the new connection state whenever the receiver sees it change.
 */
package app.network;

public interface ConnectivityListener {
    void onConnectivityChanged(boolean connected);
}
