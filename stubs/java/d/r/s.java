// Stand-in for AndroidX OnLifecycleEvent (androidx.lifecycle.OnLifecycleEvent, obfuscated d.r.s): marks an observer method for an event.
package d.r;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface s {
    f_2.a value();
}
