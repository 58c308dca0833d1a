/*
 * Click handler that closes the exit sheet and, when a callback is present, finishes the home
 * activity it holds.
 */
package app.exit;

import android.view.View;

import com.live.next.level.AiWally.UI.ActivityHome;

public class ExitDismissListener implements View.OnClickListener {

    public final ExitContext host;

    public ExitDismissListener(ExitContext context) {
        this.host = context;
    }

    @Override
    public void onClick(View v) {
        host.dialog.dismiss();

        if(host.callback != null){
            // The callback must be an ActivityHome.OnExitCallback, or this throws
            // ClassCastException.
            ActivityHome.OnExitCallback homeCallback = (ActivityHome.OnExitCallback) host.callback;
            // Skips finish when the activity is already finishing.
            if (!homeCallback.home.isFinishing())
                homeCallback.home.finish();
        }
    }

}
