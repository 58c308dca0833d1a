/*
 * Runnable that shows a long "Wallpaper applied..." Toast; the target activity is looked up
 * through task.outer when run, not when the runnable is built.
 */
package app.wallpaper.ads;

import android.widget.Toast;

import com.live.next.level.AiWally.UI.WallpaperDetailsActivity;

import app.toast.ToastUtils;

/**
 * Posts the same "Wallpaper applied..." message as HomeWallpaperAppliedRunnable, using the
 * apply task's activity.
 */
public final class LockWallpaperAppliedRunnable implements Runnable {
    public final WallpaperDetailsActivity.WallpaperApplyHandler.WallpaperApplyTask task;

    public LockWallpaperAppliedRunnable(WallpaperDetailsActivity.WallpaperApplyHandler.WallpaperApplyTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // Only the context, text and LENGTH_LONG take effect; ToastUtils.show ignores the final 1.
        ToastUtils.show(task.outer.activity, "Wallpaper applied...", Toast.LENGTH_LONG, 1);
    }
}
