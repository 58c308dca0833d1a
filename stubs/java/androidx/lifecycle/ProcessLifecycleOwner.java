// Stand-in for AndroidX ProcessLifecycleOwner (androidx.lifecycle.ProcessLifecycleOwner): the app process's lifecycle.
package androidx.lifecycle;

/**
 * Keeps a lifecycle that stays STARTED, unlike AndroidX's, which follows app foreground.
 */
public class ProcessLifecycleOwner implements LifecycleOwner {
    private static final ProcessLifecycleOwner instance = new ProcessLifecycleOwner();
    private final LifecycleRegistry registry = new LifecycleRegistry(this);

    public static LifecycleOwner get() {
        return instance;
    }

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }
}
