// Stand-in for AndroidX ProcessLifecycleOwner (androidx.lifecycle.ProcessLifecycleOwner, obfuscated d.r.t): the app process's lifecycle.
package d.r;

public class t implements k_2 {
    public static final t j = new t();
    public final l g = new l(this);
}
