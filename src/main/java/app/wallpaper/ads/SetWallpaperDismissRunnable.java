/*
 * Sets the given bitmap as the wallpaper through WallpaperManager and dismisses the progress
 * dialog held by the parent apply task. It also schedules a WallpaperAppliedNotifier on the main
 * thread two seconds later. If setting the wallpaper throws, it dismisses the dialog and shows a
 * long "Wallpaper not set." toast instead.
 */
package app.wallpaper.ads;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.toast.ToastUtils;

import com.live.next.level.AiWally.UI.WallpaperDetailsActivity.WallpaperApplyHandler.WallpaperApplyTask;

public class SetWallpaperDismissRunnable implements Runnable {

    public final WallpaperApplyTask parentTask;
    public final Bitmap bitmap;

    public SetWallpaperDismissRunnable(
            WallpaperApplyTask parentTask,
            Bitmap bitmap
    ) {
        this.parentTask = parentTask;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {

        WallpaperManager manager =
                WallpaperManager.getInstance(parentTask.outer.activity);

        try {
            manager.setBitmap(bitmap);

            Handler handler =
                    new Handler(Looper.getMainLooper());

            // The notifier runs on the main looper 2000 ms later, whatever thread this runnable
            // itself runs on.
            handler.postDelayed(
                    new WallpaperAppliedNotifier(this),
                    2000L
            );

            // Reached only when setBitmap succeeds. On an exception the dialog is dismissed below
            // and "Wallpaper not set." is shown on the UI thread instead.
            parentTask.dialog.dismiss();

        } catch (Exception e) {
            e.printStackTrace();
            parentTask.dialog.dismiss();
            // The toast is posted to the main looper so that it is shown on the UI thread even if
            // this runnable runs elsewhere.
            new Handler(Looper.getMainLooper()).post(() -> ToastUtils.show(parentTask.outer.activity, "Wallpaper not set.", Toast.LENGTH_LONG, 3));
        }
    }
}
