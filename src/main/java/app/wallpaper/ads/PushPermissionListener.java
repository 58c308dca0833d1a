/*
 * Handles the result of a Dexter multi-permission request. It logs Granted only when every
 * requested permission was granted, and Deny otherwise. When a rationale would be shown, it
 * continues the request at once without showing one. The activity passed in is not kept.
 */
package app.wallpaper.ads;

import com.live.next.level.AiWally.WallpaperApplication;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.live.next.level.AiWally.UI.ActivityHome;

import java.util.List;

public class PushPermissionListener implements MultiplePermissionsListener {
    public PushPermissionListener(ActivityHome activityHome) {
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        permissionToken.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        // A single denied permission among several is enough to log Deny.
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            WallpaperApplication.logFlurryEvent("PushPermission", "Action", "Granted");
        } else {
            WallpaperApplication.logFlurryEvent("PushPermission", "Action", "Deny");
        }
    }
}
