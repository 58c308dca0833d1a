package app.toast;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {

    /**
     * Shows the text as a Toast for the given duration; the type is accepted but not used.
     */
    public static void show(Context context, CharSequence text, int duration, int type) {
        Toast.makeText(context, text, duration).show();
    }
}
