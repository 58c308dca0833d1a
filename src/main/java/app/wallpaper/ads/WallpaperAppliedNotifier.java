/*
 * Shows a long Wallpaper applied toast through ToastUtils, reaching the activity through the
 * dismiss runnable's parent task and its outer object.
 */
package app.wallpaper.ads;

import android.widget.Toast;

import app.toast.ToastUtils;

public final class WallpaperAppliedNotifier implements Runnable {
    public final SetWallpaperDismissRunnable owner;

    public WallpaperAppliedNotifier(SetWallpaperDismissRunnable outer) {
        owner = outer;
    }

    @Override
    public final void run() {
        ToastUtils.show(owner.parentTask.outer.activity, "Wallpaper applied...", Toast.LENGTH_LONG, 1);
    }
}
