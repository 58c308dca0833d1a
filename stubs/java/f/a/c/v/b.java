// Stand-in for Volley's BasicNetwork (com.android.volley.toolbox.BasicNetwork): performs requests over an HTTP stack.
package f.a.c.v;

import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.BasicNetwork;

public class b extends BasicNetwork {
    public b(BaseHttpStack stack) {
        super(stack);
    }
}
