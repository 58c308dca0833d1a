package app.wallpaper.ads;

import com.live.next.level.AiWally.UI.WallpaperDetailsActivity;

/**
 * Posts the same "Wallpaper applied..." message as WallpaperAppliedToastB, using the apply task's
 * activity.
 */
public final class WallpaperAppliedToastA implements Runnable {
    public final WallpaperDetailsActivity.WallpaperApplier.WallpaperApplyTask holder;

    public WallpaperAppliedToastA(WallpaperDetailsActivity.WallpaperApplier.WallpaperApplyTask outer) {
        holder = outer;
    }

    @Override
    public final void run() {
        f.h.a.f_2.a(holder.outer.activity, "Wallpaper applied...", 1, 1);
    }
}
