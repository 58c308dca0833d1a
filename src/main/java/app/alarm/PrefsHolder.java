/*
 * Holds a static instance slot and a lock object; the constructor ignores its context.
 */
package app.alarm;

import android.content.Context;

public class PrefsHolder {

    public static PrefsHolder instance;
    public static Object lock = new Object();

    public PrefsHolder(Context context) {
    }

}
