// Stand-in for a Firebase Remote Config value (f.d.d.w.q): a() gives it as a string.
package f.d.d.w;

public class q {
    private final String value;

    public q(String value) {
        this.value = value;
    }

    public String a() {
        return value;
    }
}
