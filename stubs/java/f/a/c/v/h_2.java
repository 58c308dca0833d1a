// Stand-in for Volley's StringRequest (com.android.volley.toolbox.StringRequest): a request whose reply is the body text.
package f.a.c.v;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import f.a.c.n;
import f.a.c.p;

import java.io.UnsupportedEncodingException;

public class h_2 extends n<String> {
    private final p.b<String> listener;

    public h_2(int method, String url, p.b<String> listener, p.a errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String body;
        try {
            body = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            body = new String(response.data);
        }
        return Response.success(body, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        listener.a(response);
    }
}
