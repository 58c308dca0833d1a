// Stand-in for Firebase Remote Config's set-settings step (f.d.d.w.a): with no server the settings
// change nothing.
package f.d.d.w;

import java.util.concurrent.Callable;

public class a implements Callable<Void> {
    public a(k_2 config, p settings) {
    }

    @Override
    public Void call() {
        return null;
    }
}
