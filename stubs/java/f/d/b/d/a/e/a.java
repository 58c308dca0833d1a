// Stand-in for Play in-app review's ReviewInfo (f.d.b.d.a.e.a): c() is the confirmation intent (none here).
package f.d.b.d.a.e;

import android.app.PendingIntent;

public final class a {
    private final PendingIntent intent;

    a(PendingIntent intent) {
        this.intent = intent;
    }

    public PendingIntent c() {
        return intent;
    }
}
