package app.dialog;

import com.android.volley.VolleyError;

import app.wallpaper.data.DataCallback;
import f.a.c.p;

/**
 * Tells the calling DataCallback that the request failed through onLoaded; the error itself is
 * not passed on.
 */
public class ErrorListener implements p.a {
    public final DataCallback owner;

    public ErrorListener(DataCallback caller) {
        owner = caller;
    }

    @Override
    public void a(VolleyError error) {
        owner.onLoaded();
    }
}
