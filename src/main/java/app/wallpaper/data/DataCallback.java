package app.wallpaper.data;

/**
 * Receives the result of AdUtils.sendRequest: onResponse with the reply body, onLoaded when the
 * request failed.
 */
public interface DataCallback {
    void onResponse(String response);

    void onLoaded();
}
