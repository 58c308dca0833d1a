// Stand-in for Play Core's OnCompleteListener (f.d.b.d.a.g.a): told when a task completes either way.
package f.d.b.d.a.g;

public interface a {
    void a(r task);
}
