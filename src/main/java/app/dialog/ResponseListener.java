package app.dialog;

import com.android.volley.Response;

import app.wallpaper.data.DataCallback;

/**
 * Hands the reply body to the owning DataCallback's onResponse.
 */
public class ResponseListener implements Response.Listener<String> {
    public final DataCallback owner;

    public ResponseListener(DataCallback client) {
        this.owner = client;
    }

    @Override
    public void onResponse(String response) {
        owner.onResponse(response);
    }
}
