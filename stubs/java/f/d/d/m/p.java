// Stand-in for Firebase ComponentContainer (f.d.d.m.p): what a component factory builds from; a type only.
package f.d.d.m;

public interface p {
}
