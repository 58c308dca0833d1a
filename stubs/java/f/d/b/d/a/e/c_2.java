// Stand-in for Play in-app review's flow result receiver (f.d.b.d.a.e.c_2): any result from the dialog
// activity completes the flow task.
package f.d.b.d.a.e;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import f.d.b.d.a.g.n;

public class c_2 extends ResultReceiver {
    private final n<Void> task;

    public c_2(Handler handler, n<Void> task) {
        super(handler);
        this.task = task;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        task.setResult(null);
    }
}
