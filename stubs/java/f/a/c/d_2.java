// Stand-in for Volley's CacheDispatcher (com.android.volley.CacheDispatcher): a daemon cache thread with a quit flag.
package f.a.c;

import com.android.volley.Cache;
import com.android.volley.CacheDispatcher;
import com.android.volley.Request;
import com.android.volley.ResponseDelivery;

import java.util.concurrent.BlockingQueue;

public class d_2 extends CacheDispatcher {
    public volatile boolean f_3;
    private boolean quitting;

    public d_2(BlockingQueue<Request<?>> cacheQueue, BlockingQueue<Request<?>> networkQueue,
            Cache cache, ResponseDelivery delivery) {
        super(cacheQueue, networkQueue, cache, delivery);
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
