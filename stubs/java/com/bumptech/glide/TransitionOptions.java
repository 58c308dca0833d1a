// Stand-in for Glide's TransitionOptions (com.bumptech.glide.TransitionOptions): marks how a loaded image appears.
package com.bumptech.glide;

public abstract class TransitionOptions {
}
