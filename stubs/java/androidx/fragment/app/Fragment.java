// Stand-in for AndroidX Fragment (androidx.fragment.app.Fragment): a piece of screen whose view the fragment manager creates.
package androidx.fragment.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    private Activity activity;
    private Bundle arguments;
    private View view;
    private boolean created;

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onResume() {
    }

    public void onDestroyView() {
    }

    public Activity getActivity() {
        return activity;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    public View getView() {
        return view;
    }

    // Fragment manager side: creates the fragment once, then its view inside the container.
    public final void attachView(Activity host, ViewGroup container) {
        activity = host;
        if (!created) {
            created = true;
            onCreate(null);
        }
        view = onCreateView(LayoutInflater.from(host), container, null);
        if (view != null) {
            container.addView(view);
        }
    }

    // Fragment manager side: takes the view out of its container and runs onDestroyView.
    public final void detachView() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        onDestroyView();
        view = null;
    }
}
