/*
 * Empty marker type; the dialog listeners cast it to SplashCallback.
 */
package app.dialog;

public interface ExitHost {
}
