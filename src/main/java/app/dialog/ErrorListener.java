package app.dialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.wallpaper.data.DataCallback;

/**
 * Tells the calling DataCallback that the request failed through onLoaded; the error itself is
 * not passed on.
 */
public class ErrorListener implements Response.ErrorListener {
    public final DataCallback owner;

    public ErrorListener(DataCallback caller) {
        owner = caller;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.onLoaded();
    }
}
