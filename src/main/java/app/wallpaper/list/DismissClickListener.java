/*
 * Click handler that closes the dialog it was given; the fragment argument is not kept.
 */
package app.wallpaper.list;

import android.app.Dialog;
import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissClickListener(AutoWallpaperFragment frag, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
