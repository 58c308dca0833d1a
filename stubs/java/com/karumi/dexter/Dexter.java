// Stand-in for Dexter (com.karumi.dexter.Dexter): reports the granted state of runtime permissions to a listener.
package com.karumi.dexter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike Dexter, check() never asks the user: it reports the current grant state, and continuing
 * after a rationale reports the same denials without showing any permission dialog.
 */
public final class Dexter {
    private final Context context;
    private String[] permissions = new String[0];
    private MultiplePermissionsListener listener;

    private Dexter(Context context) {
        this.context = context;
    }

    public static Dexter withContext(Context context) {
        return new Dexter(context);
    }

    public Dexter withPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public Dexter withListener(MultiplePermissionsListener listener) {
        this.listener = listener;
        return this;
    }

    /** Checks each permission now; denied ones that want a rationale are shown to the listener first. */
    public void check() {
        List<String> denied = new ArrayList<>();
        List<PermissionRequest> rationale = new ArrayList<>();
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
                if (context instanceof Activity
                        && ((Activity) context).shouldShowRequestPermissionRationale(permission)) {
                    rationale.add(new PermissionRequest(permission));
                }
            }
        }
        MultiplePermissionsReport report = new MultiplePermissionsReport(denied);
        if (rationale.isEmpty()) {
            listener.onPermissionsChecked(report);
        } else {
            listener.onPermissionRationaleShouldBeShown(rationale, () -> listener.onPermissionsChecked(report));
        }
    }
}
