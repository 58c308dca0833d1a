// Stand-in for a Firebase Remote Config start-up step (f.d.d.w.c_2): nothing is cached, so nothing to do.
package f.d.d.w;

import java.util.concurrent.Callable;

public class c_2 implements Callable<Void> {
    public c_2(k_2 config) {
    }

    @Override
    public Void call() {
        return null;
    }
}
