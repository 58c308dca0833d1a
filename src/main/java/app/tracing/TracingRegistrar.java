package app.tracing;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;

import java.util.ArrayList;
import java.util.List;

public class TracingRegistrar implements ComponentRegistrarProcessor {

    @Override
    public List<Component<?>> processRegistrar(ComponentRegistrar componentRegistrar) {
        List<Component<?>> components = new ArrayList<>();
        // Components with a null name pass through unchanged. Named ones are copied with a
        // TracedComponent as their factory, so order and count stay the same.
        for (Component component : componentRegistrar.getComponents()) {
            String name = component.getName();
            // named components get their factory wrapped in a trace section
            if (name != null) {
                component = component.withFactory(new TracedComponent(name, component));
            }
            components.add(component);
        }
        return components;
    }


}
