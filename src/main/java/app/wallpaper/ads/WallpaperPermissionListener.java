/*
 * Handles the Dexter result for the download permissions. When every requested permission is
 * granted, it starts the activity's DownloadTask for the stored image URL. Otherwise it shows a
 * short toast asking the user to allow permission.
 */
package app.wallpaper.ads;

import android.os.AsyncTask;
import android.widget.Toast;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.live.next.level.AiWally.UI.WallpaperDetailsActivity;

import java.util.List;

import app.toast.ToastUtils;

public class WallpaperPermissionListener implements MultiplePermissionsListener {

    public final WallpaperDetailsActivity activity;
    public final String imageUrl;

    public WallpaperPermissionListener(WallpaperDetailsActivity activity, String imageUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(
            List<PermissionRequest> permissions,
            PermissionToken token
    ) {
        // Continues straight to the system permission prompt without showing any rationale first.
        token.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {

        if (report.areAllPermissionsGranted()) {
            // DownloadTask is an inner class of the activity, so it is created through that
            // activity instance.
            WallpaperDetailsActivity.DownloadTask task =
                    activity.new DownloadTask(imageUrl);

            // THREAD_POOL_EXECUTOR lets the download run alongside other AsyncTasks instead of
            // waiting behind them on the default serial executor.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            ToastUtils.show(
                    activity,
                    "Please Allow Permission to Download Image",
                    Toast.LENGTH_SHORT,
                    4
            );
        }
    }
}
