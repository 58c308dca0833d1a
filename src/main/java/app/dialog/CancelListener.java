/*
 * Dialog cancel handler that finishes the splash activity held by its host.
 */
package app.dialog;

import android.content.DialogInterface;

import app.wallpaper.ads.SplashCallback;

public class CancelListener implements DialogInterface.OnCancelListener {

    public final ExitHost host;

    public CancelListener(ExitHost owner) {
        this.host = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // A null host makes cancel do nothing; a host that is not a SplashCallback throws
        // ClassCastException.
        if (this.host != null) {
            ((SplashCallback) this.host).splash.finish();
        }
    }
}
