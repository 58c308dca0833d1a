// Stand-in for Play Core's task executors (f.d.b.d.a.g.e_2): a runs work on the main thread.
package f.d.b.d.a.g;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class e_2 {
    public static final Executor a = command -> new Handler(Looper.getMainLooper()).post(command);
}
