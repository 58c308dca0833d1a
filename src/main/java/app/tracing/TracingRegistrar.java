package app.tracing;

import com.google.firebase.components.ComponentRegistrar;

import f.d.d.m.o;
import f.d.d.m.r;

import java.util.ArrayList;
import java.util.List;

public class TracingRegistrar implements r {

    @Override
    public List<o<?>> a(ComponentRegistrar componentRegistrar) {
        List<o<?>> components = new ArrayList<>();
        // Components with a null name pass through unchanged. Named ones are rebuilt from the same
        // fields with a TracedComponent in the factory slot, so order and count stay the same.
        for (o component : componentRegistrar.getComponents()) {
            String str = component.a;
            // named components get their factory wrapped in a trace section
            if (str != null) {
                component = new o(str, component.b, component.c,
                        component.d, component.e,
                        new TracedComponent(str, component), component.g);
            }
            components.add(component);
        }
        return components;
    }


}
