// Stand-in for Volley's Request (com.android.volley.Request): exposes the fields the app sets and hands them to the real request.
package f.a.c;

import com.android.volley.Request;
import com.android.volley.RetryPolicy;

public abstract class n<T> extends Request<T> {
    public RetryPolicy l = super.getRetryPolicy();
    public o i;
    public int h;
    public boolean j = true;

    public n(int method, String url, p.a errorListener) {
        super(method, url, errorListener::a);
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        return l;
    }

    /** Adds a marker; called when the request joins its queue, so queue, sequence and caching take effect here. */
    public void a(String marker) {
        setRequestQueue(i);
        setSequence(h);
        setShouldCache(j);
        addMarker(marker);
    }
}
