// Stand-in for Play in-app review's ReviewManager (f.d.b.d.a.e.d_2): a is the review service, b the
// main-thread handler for flow results.
package f.d.b.d.a.e;

import android.os.Handler;
import android.os.Looper;

public class d_2 {
    public final h_2 a;
    public final Handler b = new Handler(Looper.getMainLooper());

    public d_2(h_2 service) {
        a = service;
    }
}
