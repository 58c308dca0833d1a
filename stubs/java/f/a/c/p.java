// Stand-in for Volley's Response (com.android.volley.Response): holds the reply and error listener types.
package f.a.c;

import com.android.volley.VolleyError;

public class p<T> {
    public interface b<T> {
        void a(T response);
    }

    public interface a {
        void a(VolleyError error);
    }
}
