/*
 * Applies the bitmap as the home-screen wallpaper only and leaves the lock screen as it was.
 * Failures are printed and otherwise ignored, with no dialog or message shown.
 */
package app.wallpaper.ads;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import com.live.next.level.AiWally.UI.WallpaperDetailsActivity.WallpaperApplyHandler.WallpaperApplyTask;

public class SetWallpaperRunnable implements Runnable {

    public final WallpaperApplyTask parentTask;
    public final Bitmap bitmap;

    public SetWallpaperRunnable(WallpaperApplyTask parentTask, Bitmap bitmap) {
        this.parentTask = parentTask;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {

        WallpaperManager manager =
                WallpaperManager.getInstance(parentTask.outer.activity);

        try {
            // A null crop hint uses the whole bitmap, true allows the wallpaper to be backed up,
            // and FLAG_SYSTEM limits the change to the home screen.
            manager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
