// Stand-in for Play Core's completion-listener entry (f.d.b.d.a.g.g_2): runs its listener on its executor.
package f.d.b.d.a.g;

import java.util.concurrent.Executor;

public class g_2<T> {
    private final Executor executor;
    private final a listener;

    public g_2(Executor executor, a listener) {
        this.executor = executor;
        this.listener = listener;
    }

    void run(r<?> task) {
        executor.execute(() -> listener.a(task));
    }
}
