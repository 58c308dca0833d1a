// Stand-in for Firebase Component (f.d.d.m.o): a component description; a is its name, f its factory.
package f.d.d.m;

import java.util.Set;

public final class o<T> {
    public final String a;
    public final Set<?> b;
    public final Set<?> c;
    public final int d;
    public final int e;
    public final q<T> f;
    public final Set<?> g;

    public o(String a, Set<?> b, Set<?> c, int d, int e, q<T> f, Set<?> g) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }
}
