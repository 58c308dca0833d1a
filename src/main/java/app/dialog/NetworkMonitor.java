/*
 * Registers a NetworkListener bound to this monitor with the connectivity service as soon as it is
 * constructed.
 */
package app.dialog;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;

public class NetworkMonitor {

    public Context context;
    public ConnectivityManager.NetworkCallback callback = null;

    public NetworkMonitor(Context ctx) {
        // registers a callback for all network changes
        this.context = ctx;
        ConnectivityManager.NetworkCallback dynamicCallback = new NetworkListener(this);
        // The same object is kept in callback, because unregistering needs that exact instance.
        callback = dynamicCallback;

        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        ConnectivityManager connection = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // If the service lookup returns null, no registration happens but callback is still set.
        if (connection != null)
            connection.registerNetworkCallback(builder.build(), dynamicCallback);
    }

}
