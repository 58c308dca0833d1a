/*
 * When run, links the home screen's tab layout to a ViewPager, but only if the pager, the tab
 * layout and savedstate are all non-null; otherwise it does nothing.
 */
package app.wallpaper.ads;

import androidx.viewpager.widget.ViewPager;

import com.live.next.level.AiWally.UI.ActivityHome;

public class TabLayoutAttachTask implements Runnable {
    public final ActivityHome activity;
    public final ViewPager viewPager;

    public TabLayoutAttachTask(ActivityHome activityHome, ViewPager viewPager) {
        this.activity = activityHome;
        this.viewPager = viewPager;
    }

    @Override
    public void run() {
        if (!(this.viewPager == null || this.activity.tabLayout == null || this.activity.savedstate == null)) {
            this.viewPager.getCurrentItem();
            this.activity.tabLayout.setupWithViewPager(this.viewPager);
        }
    }
}
