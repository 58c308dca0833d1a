package app.dialog;

import app.wallpaper.data.DataCallback;
import f.a.c.p;

/**
 * Hands the reply body to the owning DataCallback's onResponse.
 */
public class ResponseListener implements p.b<String> {
    public final DataCallback owner;

    public ResponseListener(DataCallback client) {
        this.owner = client;
    }

    @Override
    public void a(String response) {
        owner.onResponse(response);
    }
}
