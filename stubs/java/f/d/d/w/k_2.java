// Stand-in for Firebase Remote Config (f.d.d.w.k_2): there is no server; fetch-and-activate succeeds and
// activates only the values a test put in k_2.values.
package f.d.d.w;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class k_2 {
    /** Tests only: key/value pairs the next fetch-and-activate delivers; empty by default. */
    public static final Map<String, String> values = new HashMap<>();
    private static k_2 instance;
    public final Executor b_3 = Runnable::run;
    private final HashMap<String, q> active = new HashMap<>();

    public static synchronized k_2 c() {
        if (instance == null) {
            instance = new k_2();
        }
        return instance;
    }

    /** Fetch and activate; the result tells whether any value was activated. */
    public Task<Boolean> a() {
        return Tasks.call(b_3, () -> {
            synchronized (active) {
                active.clear();
                values.forEach((key, value) -> active.put(key, new q(value)));
                return !active.isEmpty();
            }
        });
    }

    /** All active values, as a HashMap. */
    public Map<String, q> b() {
        synchronized (active) {
            return new HashMap<>(active);
        }
    }
}
