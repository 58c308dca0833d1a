// Stand-in for AndroidX LifecycleRegistry (androidx.lifecycle.LifecycleRegistry): keeps observers of a started lifecycle and hands each ON_START through its generated adapter.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class LifecycleRegistry extends Lifecycle {
    private final List<LifecycleObserver> observers = new ArrayList<>();
    private final LifecycleOwner owner;

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    // The process is started, so a new observer gets ON_START at once.
    @Override
    public void addObserver(LifecycleObserver observer) {
        if (observers.contains(observer)) {
            return;
        }
        observers.add(observer);
        Lifecycling.lifecycleEventObserver(observer).onStateChanged(owner, Event.ON_START);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return State.STARTED;
    }
}
