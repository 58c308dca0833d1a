// Stand-in for SweetAlertDialog under its obfuscated name (cn.pedant.SweetAlert.SweetAlertDialog, obfuscated e.a.a.e_2): a thin layer over the real library class.
package e.a.a;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class e_2 extends SweetAlertDialog {
    // Button click listener.
    public interface c_2 {
        void a(e_2 dialog);
    }

    // Confirm text.
    public String s;
    // Confirm button, there once the dialog is created.
    public Button F;
    // Confirm listener.
    public c_2 L;
    // Cancel listener.
    public c_2 K;

    public e_2(Context context, int alertType) {
        super(context, alertType);
    }

    // Set title text.
    public void g(String title) {
        setTitleText(title);
    }

    // Set content text.
    public void f(String content) {
        setContentText(content);
    }

    // Set cancel text (shows the cancel button).
    public void e(String cancel) {
        setCancelText(cancel);
    }

    // Dismiss with the library's animation.
    public void c(boolean fromCancel) {
        dismissWithAnimation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        F = getButton(BUTTON_CONFIRM);
        if (s != null) {
            setConfirmText(s);
        }
        setConfirmClickListener(L == null ? null : dialog -> L.a(this));
        setCancelClickListener(K == null ? null : dialog -> K.a(this));
    }
}
