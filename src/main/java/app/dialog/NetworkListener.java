/*
 * Network callback that NetworkMonitor registers. Each of its three overrides only checks that the
 * monitor is non-null, throwing NullPointerException if it is null, and reacts to nothing else.
 */
package app.dialog;

import android.net.ConnectivityManager;
import android.net.Network;

import java.util.Objects;

public class NetworkListener extends ConnectivityManager.NetworkCallback {

    public final NetworkMonitor monitor;

    public NetworkListener(NetworkMonitor owner) {
        this.monitor = owner;
    }

    @Override
    public void onAvailable(Network network) {
        Objects.requireNonNull(this.monitor);
    }

    @Override
    public void onLost(Network network) {
        Objects.requireNonNull(this.monitor);
    }

    @Override
    public void onUnavailable() {
        Objects.requireNonNull(this.monitor);
    }
}
