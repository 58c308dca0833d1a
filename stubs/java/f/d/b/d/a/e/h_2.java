// Stand-in for Play in-app review's service (f.d.b.d.a.e.h_2): a runs requests on the main thread, b is
// the package name, c the logger; holds the tests-only switch that makes review requests succeed.
package f.d.b.d.a.e;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class h_2 {
    /** Tests only: when true, a review request succeeds as if the Play Store were installed. */
    public static boolean reviewAvailable;
    public static final Logger c = new Logger();
    public final Connection a = new Connection();
    public final String b;

    public h_2(Context context) {
        b = context.getPackageName();
    }

    public static final class Logger {
        public void a(int priority, String format, Object[] args) {
            Log.println(priority, "PlayCore", String.format(format, args));
        }
    }

    public static final class Connection {
        public void b(Runnable request) {
            new Handler(Looper.getMainLooper()).post(request);
        }
    }
}
