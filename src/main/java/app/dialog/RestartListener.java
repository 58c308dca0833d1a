/*
 * Click handler that restarts the splash screen by launching a new ActivitySplash and closing the
 * current one.
 */
package app.dialog;

import android.content.DialogInterface;
import android.content.Intent;

import com.live.next.level.AiWally.UI.ActivitySplash;

import app.wallpaper.ads.SplashCallback;

public class RestartListener implements DialogInterface.OnClickListener {

    public final ExitHost host;

    public RestartListener(ExitHost owner) {
        this.host = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.host != null) {
            dialog.dismiss();
            SplashCallback callback = (SplashCallback) this.host;
            // The new activity is started from the current splash while it is still alive, and
            // only then is the current one finished, so one splash instance is left.
            Intent intent = new Intent(callback.splash, ActivitySplash.class);
            callback.splash.startActivity(intent);
            callback.splash.finish();
        }
    }
}
