// Stand-in for Volley's NetworkDispatcher (com.android.volley.NetworkDispatcher): a daemon network thread with a quit flag.
package f.a.c;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.NetworkDispatcher;
import com.android.volley.Request;
import com.android.volley.ResponseDelivery;

import java.util.concurrent.BlockingQueue;

public class j_2 extends NetworkDispatcher {
    public volatile boolean f_3;
    private boolean quitting;

    public j_2(BlockingQueue<Request<?>> queue, Network network, Cache cache, ResponseDelivery delivery) {
        super(queue, network, cache, delivery);
        setDaemon(true);
    }

    /** With the quit flag set, interrupting stops the thread for good. */
    @Override
    public void interrupt() {
        if (f_3 && !quitting) {
            quitting = true;
            quit();
        } else {
            super.interrupt();
        }
    }
}
