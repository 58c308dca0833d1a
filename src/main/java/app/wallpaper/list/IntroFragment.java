package app.wallpaper.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.live.next.level.AiWally.App_Intro;
import com.live.next.level.AiWally.UI.ActivitySplash;
import com.live.next.level.wallpaper.R;

import app.wallpaper.data.AdConfigStore;

/**
 * Final intro page. Its done button records in AdConfigStore that the first launch is complete.
 * Then, if the host is App_Intro, it either shows an app-open ad or goes straight to the home
 * screen.
 */
public class IntroFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.app_intro3, container, false);

        final AdConfigStore configStore = AdConfigStore.getInstance(getActivity());

        LinearLayout llDone = view.findViewById(R.id.ll_done);
        llDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The flag is saved before the activity checks, so it is stored even when the
                // activity is finishing or is not App_Intro.
                configStore.put("first_open_app", "true");
                // A detached or finishing activity stops the flow here, after the flag is saved.
                if (getActivity() != null && !getActivity().isFinishing()) {

                    // Any other host activity gets no navigation at all.
                    if (getActivity() instanceof App_Intro) {
                        App_Intro act = (App_Intro) getActivity();
                        // The ad is shown only if a manager exists and reports an ad is available;
                        // otherwise goHome runs at once.
                        if (act.appOpenManager != null && act.appOpenManager.isAdAvailable()) {
                            // The static splash flag is set before the ad is shown, and goHome is
                            // not called on this path.
                            ActivitySplash.splashStarted = true;
                            act.appOpenManager.showAd();
                        } else {
                            act.goHome();
                        }
                    }
                }

            }
        });

        return view;
    }

}
