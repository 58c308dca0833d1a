// Stand-in for Firebase ComponentRegistrarProcessor (f.d.d.m.r): turns a registrar into its components.
package f.d.d.m;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

public interface r {
    List<o<?>> a(ComponentRegistrar registrar);
}
