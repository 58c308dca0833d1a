// Stand-in for AndroidX GeneratedAdapter (androidx.lifecycle.GeneratedAdapter, obfuscated d.r.e_2): an observer's generated <Observer>_LifecycleAdapter.
package d.r;

public interface e_2 {
    // Call the observer's methods for this event.
    void a(k_2 owner, f_2.a event, boolean onAny, p logger);
}
