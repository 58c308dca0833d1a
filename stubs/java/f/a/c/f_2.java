// Stand-in for Volley's DefaultRetryPolicy (com.android.volley.DefaultRetryPolicy): timeout, retries and backoff.
package f.a.c;

import com.android.volley.DefaultRetryPolicy;

public class f_2 extends DefaultRetryPolicy {
    public f_2(int timeoutMs, int maxRetries, float backoffMultiplier) {
        super(timeoutMs, maxRetries, backoffMultiplier);
    }
}
