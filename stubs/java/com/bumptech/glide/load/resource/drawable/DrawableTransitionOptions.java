// Stand-in for Glide's DrawableTransitionOptions (com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions): cross-fade marker, shown without animation.
package com.bumptech.glide.load.resource.drawable;

import com.bumptech.glide.TransitionOptions;

public class DrawableTransitionOptions extends TransitionOptions {
    public static DrawableTransitionOptions withCrossFade() {
        return new DrawableTransitionOptions();
    }
}
