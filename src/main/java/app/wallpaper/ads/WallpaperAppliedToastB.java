package app.wallpaper.ads;

import com.live.next.level.AiWally.UI.WallpaperDetailsActivity;

import app.toast.ToastUtils;

/**
 * Posts the same "Wallpaper applied..." message as WallpaperAppliedToastA, using the apply task's
 * activity.
 */
public final class WallpaperAppliedToastB implements Runnable {
    public final WallpaperDetailsActivity.WallpaperApplyHandler.WallpaperApplyTask holder;

    public WallpaperAppliedToastB(WallpaperDetailsActivity.WallpaperApplyHandler.WallpaperApplyTask outer) {
        holder = outer;
    }

    @Override
    public final void run() {
        ToastUtils.show(holder.outer.activity, "Wallpaper applied...", 1, 1);
    }
}
