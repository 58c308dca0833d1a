/*
 * Drives the intro activity under Robolectric. It measures the page indicator and pages through
 * the three slides, collecting the first shown text of each. It then taps done and expects the
 * first-open flag stored as "true", the home activity started and the intro finishing.
 */
package com.live.next.level.AiWally;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.live.next.level.AiWally.UI.ActivityHome;
import com.live.next.level.wallpaper.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntroTest {
    @Test
    public void threeSlidesThenDoneGoesHome() {
        App_Intro intro = Robolectric.buildActivity(App_Intro.class).setup().get();
        ViewPager pager = intro.findViewById(R.id.viewPager);
        View dots = intro.findViewById(R.id.worm_dots_indicator);
        dots.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The expected width is five 16 dp steps converted to pixels and truncated to int; at
        // density 1.0 that is 80.
        float dot = 16 * intro.getResources().getDisplayMetrics().density;
        assertEquals((int) (5 * dot), dots.getMeasuredWidth());
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Passing false skips the scroll animation, so the page is current before its texts
            // are read.
            pager.setCurrentItem(i, false);
            shown.add(TestSupport.texts(pager).get(0));
        }
        assertEquals(List.of("4K AI Wallpapers", "Set in One Tap", "Auto Wallpaper Changer"), shown);
        pager.findViewById(R.id.ll_done).performClick();
        assertEquals("true", TestSupport.store().prefs.getString("first_open_app", null));
        assertEquals(ActivityHome.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }
}
