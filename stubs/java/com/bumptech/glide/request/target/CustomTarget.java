// Stand-in for Glide's CustomTarget (com.bumptech.glide.request.target.CustomTarget): a target the app implements.
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

public abstract class CustomTarget<T> implements Target<T> {
    @Override
    public void onLoadFailed(Drawable errorDrawable) {
    }
}
