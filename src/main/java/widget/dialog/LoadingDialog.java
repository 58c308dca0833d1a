package widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * A dialog that shows only a spinning ProgressBar.
 */
public class LoadingDialog extends AlertDialog {

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        setView(new ProgressBar(context));
    }
}
