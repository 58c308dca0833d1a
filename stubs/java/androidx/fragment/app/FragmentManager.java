// Stand-in for the AndroidX FragmentManager (androidx.fragment.app.FragmentManager): holds an activity's fragments and runs their view callbacks.
package androidx.fragment.app;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    private final Activity host;
    private final List<Fragment> fragments = new ArrayList<>();
    private boolean resumed;

    public FragmentManager(Activity host) {
        this.host = host;
    }

    // The fragments this manager holds.
    public List<Fragment> getFragments() {
        return fragments;
    }

    // Adds the fragment (first time only) and creates its view in the container; resumes it if the activity is resumed.
    public void attach(Fragment fragment, ViewGroup container) {
        if (!fragments.contains(fragment)) {
            fragments.add(fragment);
        }
        if (fragment.getView() != null) {
            return;
        }
        fragment.attachView(host, container);
        if (resumed) {
            fragment.onResume();
        }
    }

    // Destroys the fragment's view; the fragment itself stays held.
    public void detach(Fragment fragment) {
        if (fragment.getView() != null) {
            fragment.detachView();
        }
    }

    // Activity side: resumes every fragment that has a view.
    public void resume() {
        resumed = true;
        for (Fragment f : new ArrayList<>(fragments)) {
            if (f.getView() != null) {
                f.onResume();
            }
        }
    }

    public void pause() {
        resumed = false;
    }

    public void destroy() {
        for (Fragment f : new ArrayList<>(fragments)) {
            detach(f);
        }
    }
}
