// Stand-in for Play Core's OnFailureListener (f.d.b.d.a.g.b): told when a task fails.
package f.d.b.d.a.g;

public interface b {
    void onFailure(Exception e);
}
