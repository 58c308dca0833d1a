/*
 * Firebase component factory that runs another component's factory inside an Android trace section
 * named after it. The section ends in finally, so it is closed even when creation throws.
 */
package app.tracing;

import android.os.Trace;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class TracedComponent implements ComponentFactory {
    public final String sectionName;
    public final Component<?> component;

    public TracedComponent(String sectionName, Component<?> component) {
        this.sectionName = sectionName;
        this.component = component;
    }

    @Override
    public final Object create(ComponentContainer container) {
        try {
            Trace.beginSection(sectionName);
            return component.getFactory().create(container);
        } finally {
            Trace.endSection();
        }
    }
}
