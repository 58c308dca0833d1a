/*
 * Empty marker type; ExitDismissListener casts it to ActivityHome.OnExitCallback.
 */
package app.dialog;

public interface ExitCallback {
}
