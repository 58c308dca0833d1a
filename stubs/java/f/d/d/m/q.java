// Stand-in for Firebase ComponentFactory (f.d.d.m.q): builds a component's instance.
package f.d.d.m;

public interface q<T> {
    T a(p container);
}
