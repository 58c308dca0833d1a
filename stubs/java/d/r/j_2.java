// Stand-in for AndroidX LifecycleObserver (androidx.lifecycle.LifecycleObserver, obfuscated d.r.j_2): marks lifecycle observers.
package d.r;

public interface j_2 {
}
