// Stand-in for Glide's RequestBuilder (com.bumptech.glide.RequestBuilder): loads a URL or file off the main thread and delivers a BitmapDrawable on it.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Decodes every request afresh on two daemon threads with no memory or disk cache, unlike Glide,
 * which caches decoded images and fetched data.
 */
public class RequestBuilder<T> {
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2, r -> {
        Thread t = new Thread(r, "image-loader");
        t.setDaemon(true);
        return t;
    });
    // Latest request per view (main thread only): a recycled view ignores older results.
    private static final Map<ImageView, Object> CURRENT = new WeakHashMap<>();

    private final Context context;
    private final String model;
    private int placeholder;
    private int width;
    private int height;
    private RequestListener<T> listener;

    RequestBuilder(Context context, String model) {
        this.context = context;
        this.model = model;
    }

    public RequestBuilder<T> placeholder(int resId) {
        placeholder = resId;
        return this;
    }

    public RequestBuilder<T> override(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /**
     * The options are ignored, so images appear without Glide's cross-fade or any other animation.
     */
    public RequestBuilder<T> transition(TransitionOptions options) {
        return this;
    }

    public RequestBuilder<T> listener(RequestListener<T> listener) {
        this.listener = listener;
        return this;
    }

    public void into(ImageView view) {
        view.setImageDrawable(placeholder == 0 ? null : context.getDrawable(placeholder));
        start(new Target<T>() {
            @Override
            public void onResourceReady(T resource, Transition<? super T> transition) {
                view.setImageDrawable((Drawable) resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        }, view);
    }

    public void into(Target<T> target) {
        start(target, null);
    }

    @SuppressWarnings("unchecked")
    private void start(Target<T> target, ImageView view) {
        Object token = new Object();
        if (view != null) {
            CURRENT.put(view, token);
        }
        RequestListener<T> listener = this.listener;
        // Only LOCAL or REMOTE is reported because nothing is cached, whereas Glide also reports
        // memory and disk cache sources.
        DataSource source = isRemote() ? DataSource.REMOTE : DataSource.LOCAL;
        LOADER.execute(() -> {
            Object result;
            try {
                result = new BitmapDrawable(context.getResources(), decode());
            } catch (Exception e) {
                result = new GlideException("Failed to load " + model, e);
            }
            Object outcome = result;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (view != null && CURRENT.get(view) != token) {
                    return;
                }
                if (outcome instanceof GlideException) {
                    if (listener == null || !listener.onLoadFailed((GlideException) outcome, model, target, true)) {
                        target.onLoadFailed(null);
                    }
                } else if (listener == null || !listener.onResourceReady((T) outcome, model, target, source, true)) {
                    target.onResourceReady((T) outcome, null);
                }
            });
        });
    }

    private boolean isRemote() {
        return model != null && (model.startsWith("http://") || model.startsWith("https://"));
    }

    private Bitmap decode() throws IOException {
        InputStream in;
        if (isRemote()) {
            HttpURLConnection connection = (HttpURLConnection) new URL(model).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            in = connection.getInputStream();
        } else {
            in = new FileInputStream(model);
        }
        Bitmap bitmap;
        try (InputStream stream = in) {
            bitmap = BitmapFactory.decodeStream(stream);
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode " + model);
        }
        if (width > 0 && height > 0) {
            // Scaled to cover width x height, keeping the aspect ratio.
            float scale = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        return bitmap;
    }
}
