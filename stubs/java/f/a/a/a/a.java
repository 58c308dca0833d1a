// Stand-in for Play Install Referrer's client (f.a.a.a.a): b() gives the referrer details, a() ends the
// connection.
package f.a.a.a;

import android.os.Bundle;

public abstract class a {
    public abstract void a();

    public abstract Details b();

    /** The referrer details; the Bundle a holds "install_referrer". */
    public static final class Details {
        public final Bundle a;

        public Details(Bundle a) {
            this.a = a;
        }
    }
}
