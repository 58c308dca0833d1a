/*
 * Click handler that closes the dialog and then finishes the host's splash activity.
 */
package app.dialog;

import android.content.DialogInterface;

import app.wallpaper.ads.SplashCallback;

public class OkListener implements DialogInterface.OnClickListener {

    public final ExitHost host;

    public OkListener(ExitHost owner) {
        this.host = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // With a null host the click does nothing, and the dialog stays open.
        if (this.host != null) {
            dialog.dismiss();
            ((SplashCallback) this.host).splash.finish();
        }
    }
}
