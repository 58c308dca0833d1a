// Stand-in for Glide's Transition (com.bumptech.glide.request.transition.Transition): how a resource is shown (unused).
package com.bumptech.glide.request.transition;

public interface Transition<R> {
}
