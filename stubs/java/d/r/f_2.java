// Stand-in for AndroidX Lifecycle (androidx.lifecycle.Lifecycle, obfuscated d.r.f_2): holds the lifecycle event enum.
package d.r;

public abstract class f_2 {
    // Lifecycle.Event.
    public enum a {
        ON_START
    }
}
