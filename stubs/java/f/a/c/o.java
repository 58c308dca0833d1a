// Stand-in for Volley's RequestQueue (com.android.volley.RequestQueue): the queues, cache, network and dispatchers the app drives itself.
package f.a.c;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.Cache;
import com.android.volley.ExecutorDelivery;
import com.android.volley.Network;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.ResponseDelivery;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class o extends RequestQueue {
    public final AtomicInteger a = new AtomicInteger();
    public final Set<Request<?>> b = new HashSet<>();
    public final PriorityBlockingQueue<Request<?>> c = new PriorityBlockingQueue<>();
    public final PriorityBlockingQueue<Request<?>> d = new PriorityBlockingQueue<>();
    public final Cache e;
    public final Network f;
    public final ResponseDelivery g;
    public final j_2[] h = new j_2[4];
    public d_2 i;

    public o(Cache cache, Network network) {
        super(cache, network, 4, new ExecutorDelivery(new Handler(Looper.getMainLooper())));
        e = cache;
        f = network;
        g = getResponseDelivery();
        // A finished request leaves the current set.
        addRequestEventListener((request, event) -> {
            if (event == RequestEvent.REQUEST_FINISHED) {
                synchronized (b) {
                    b.remove(request);
                }
            }
        });
    }
}
