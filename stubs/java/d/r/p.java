// Stand-in for AndroidX MethodCallsLogger (androidx.lifecycle.MethodCallsLogger, obfuscated d.r.p): which observer methods one dispatch already called.
package d.r;

import java.util.HashMap;
import java.util.Map;

public class p {
    public final Map<String, Integer> a = new HashMap<>();
}
