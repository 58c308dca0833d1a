// Stand-in for Play Core's TaskCompletionSource (f.d.b.d.a.g.n): a is the task it completes.
package f.d.b.d.a.g;

public class n<T> {
    public final r<T> a = new r<>();

    public void setResult(T result) {
        a.finish(result, null);
    }

    public void setException(Exception e) {
        a.finish(null, e);
    }
}
