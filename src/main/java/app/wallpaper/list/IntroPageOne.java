package app.wallpaper.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.live.next.level.wallpaper.R;

/**
 * Intro slide 1: shows its layout only; the Done button is on the last slide (IntroFragment).
 */
public class IntroPageOne extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.app_intro1, container, false);
    }
}
