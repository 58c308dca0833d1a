// Stand-in for Play Core's component helper (f.d.b.c.a): f() sets a manifest component's enabled state.
package f.d.b.c;

import android.content.ComponentName;
import android.content.pm.PackageManager;

public final class a {
    public static void f(PackageManager pm, ComponentName component, int state) {
        pm.setComponentEnabledSetting(component, state, PackageManager.DONT_KILL_APP);
    }
}
