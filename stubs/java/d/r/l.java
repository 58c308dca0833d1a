// Stand-in for AndroidX LifecycleRegistry (androidx.lifecycle.LifecycleRegistry): keeps observers and hands them ON_START through their generated adapters.
package d.r;

import java.util.ArrayList;
import java.util.List;

public class l extends f_2 {
    // The observer set.
    public static class Observers {
        final List<j_2> list = new ArrayList<>();

        // Remove.
        public void g(j_2 observer) {
            list.remove(observer);
        }
    }

    public final Observers a_4 = new Observers();
    private final k_2 owner;

    public l(k_2 owner) {
        this.owner = owner;
    }

    // Add observer; the process is started, so it gets ON_START at once.
    public void a(j_2 observer) {
        if (a_4.list.contains(observer)) {
            return;
        }
        a_4.list.add(observer);
        e_2 adapter;
        try {
            Class<?> type = observer.getClass();
            adapter = (e_2) Class.forName(type.getName() + "_LifecycleAdapter", true, type.getClassLoader())
                    .getConstructor(type).newInstance(observer);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No generated lifecycle adapter for " + observer.getClass(), e);
        }
        p logger = new p();
        adapter.a(owner, f_2.a.ON_START, false, logger);
        adapter.a(owner, f_2.a.ON_START, true, logger);
    }
}
