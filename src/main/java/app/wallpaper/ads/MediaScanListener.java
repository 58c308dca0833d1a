/*
 * Receives media-scan completion for a wallpaper download task but takes no action: the
 * constructor ignores the task, and onScanCompleted ignores its path and URI.
 */
package app.wallpaper.ads;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.live.next.level.AiWally.UI.WallpaperDetailsActivity;

public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public MediaScanListener(WallpaperDetailsActivity.DownloadTask outer){

    }
    @Override
    public void onScanCompleted(String path, Uri uri) {

    }
}
