package app.tracing;

import android.os.Trace;

import f.d.d.m.o;
import f.d.d.m.p;
import f.d.d.m.q;

public final class TracedComponent implements q {
    public final String sectionName;
    public final o<?> component;

    public TracedComponent(String str, o<?> component) {
        this.sectionName = str;
        this.component = component;
    }

    @Override
    public final Object a(p container) {
        // endSection runs in finally, so the trace section is closed even when the wrapped factory
        // throws.
        try {
            Trace.beginSection(sectionName);
            return component.f.a(container);
        } finally {
            Trace.endSection();
        }
    }
}
