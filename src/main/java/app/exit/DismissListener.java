/*
 * Click handler that closes the exit bottom sheet held in ExitContext.
 */
package app.exit;

import android.view.View;

public class DismissListener implements View.OnClickListener {

    public final ExitContext host;

    public DismissListener(ExitContext context) {
        this.host = context;
    }

    @Override
    public void onClick(View v) {
        host.dialog.dismiss();
    }

}
