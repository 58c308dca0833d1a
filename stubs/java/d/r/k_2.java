// Stand-in for AndroidX LifecycleOwner (androidx.lifecycle.LifecycleOwner, obfuscated d.r.k_2): what a lifecycle event comes from.
package d.r;

public interface k_2 {
}
