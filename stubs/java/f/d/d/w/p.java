// Stand-in for Firebase Remote Config settings (f.d.d.w.p) and its builder p.b (a: fetch timeout,
// b: minimum fetch interval, in seconds); with no server they change nothing.
package f.d.d.w;

public class p {
    public p(b builder, Object unused) {
    }

    public static class b {
        public b a(long seconds) {
            return this;
        }

        public b b(long seconds) {
            return this;
        }
    }
}
