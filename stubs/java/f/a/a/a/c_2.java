// Stand-in for Play Install Referrer's state listener (f.a.a.a.c_2): a(code) after a connection attempt
// (0 OK, 1 service unavailable).
package f.a.a.a;

public interface c_2 {
    void a(int responseCode);
}
