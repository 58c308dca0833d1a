// Stand-in for Play Install Referrer's client implementation (f.a.a.a.b): the Play Store service is
// absent, so a connection answers 1 (service unavailable) on the main thread unless a test set b.referrer.
package f.a.a.a;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class b extends a {
    /** Tests only: when not null, a connection answers 0 (OK) and b() gives this referrer. */
    public static String referrer;
    private String connected;

    public b(Context context) {
    }

    public void d(c_2 listener) {
        String value = referrer;
        new Handler(Looper.getMainLooper()).post(() -> {
            connected = value;
            listener.a(value != null ? 0 : 1);
        });
    }

    @Override
    public Details b() {
        if (connected == null) {
            throw new IllegalStateException("Service not connected.");
        }
        Bundle bundle = new Bundle();
        bundle.putString("install_referrer", connected);
        return new Details(bundle);
    }

    @Override
    public void a() {
        connected = null;
    }
}
