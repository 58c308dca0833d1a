// Stand-in for Volley's HurlStack (com.android.volley.toolbox.HurlStack): HTTP over HttpURLConnection.
package f.a.c.v;

import com.android.volley.toolbox.HurlStack;

public class f_2 extends HurlStack {
}
