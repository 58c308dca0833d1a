// Stand-in for Play Core's Task (f.d.b.d.a.g.r): g() succeeded, f() result, b the listener queue, e()
// runs queued listeners once complete, d()/c() add success/failure listeners. Used on the main thread.
package f.d.b.d.a.g;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class r<T> {
    public final Queue b = new Queue();
    private boolean done;
    private T result;
    private Exception error;

    void finish(T value, Exception failure) {
        result = value;
        error = failure;
        done = true;
        e();
    }

    public boolean g() {
        return done && error == null;
    }

    public T f() {
        return result;
    }

    public void e() {
        if (!done) {
            return;
        }
        List<g_2<?>> ready = new ArrayList<>(b.entries);
        b.entries.clear();
        for (g_2<?> entry : ready) {
            entry.run(this);
        }
    }

    public r<T> d(Executor executor, c_2<? super T> listener) {
        b.a(new g_2<T>(executor, task -> {
            if (g()) {
                listener.onSuccess(result);
            }
        }));
        e();
        return this;
    }

    public r<T> c(Executor executor, b listener) {
        b.a(new g_2<T>(executor, task -> {
            if (!g()) {
                listener.onFailure(error);
            }
        }));
        e();
        return this;
    }

    public static final class Queue {
        private final List<g_2<?>> entries = new ArrayList<>();

        public void a(g_2<?> entry) {
            entries.add(entry);
        }
    }
}
