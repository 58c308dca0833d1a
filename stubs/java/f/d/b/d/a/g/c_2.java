// Stand-in for Play Core's OnSuccessListener (f.d.b.d.a.g.c_2): told a task's result when it succeeds.
package f.d.b.d.a.g;

public interface c_2<T> {
    void onSuccess(T result);
}
