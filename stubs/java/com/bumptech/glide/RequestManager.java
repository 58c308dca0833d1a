// Stand-in for Glide's RequestManager (com.bumptech.glide.RequestManager): starts image requests.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class RequestManager {
    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    /** model: an http(s) URL or a file path. */
    public RequestBuilder<Drawable> load(String model) {
        return new RequestBuilder<>(context, model);
    }
}
