// Stand-in for AppCompatActivity (androidx.appcompat.app.AppCompatActivity, obfuscated d.b.c.e_2): an Activity with a fragment manager.
package d.b.c;

import android.app.Activity;

import d.o.b.q;

public class e_2 extends Activity {
    private q fragmentManager;

    public q getSupportFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = new q(this);
        }
        return fragmentManager;
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        getSupportFragmentManager().resume();
    }

    @Override
    protected void onPause() {
        getSupportFragmentManager().pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        getSupportFragmentManager().destroy();
        super.onDestroy();
    }
}
