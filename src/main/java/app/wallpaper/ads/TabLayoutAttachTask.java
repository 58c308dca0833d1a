package app.wallpaper.ads;

import androidx.viewpager.widget.ViewPager;

import com.live.next.level.AiWally.UI.ActivityHome;

public class TabLayoutAttachTask implements Runnable {
    public final ActivityHome activity;
    public final ViewPager viewPager;

    public TabLayoutAttachTask(ActivityHome activityHome, ViewPager viewPager2) {
        this.activity = activityHome;
        this.viewPager = viewPager2;
    }

    @Override
    public void run() {
        ViewPager viewPager2 = this.viewPager;
        // Tabs are attached only when the pager, tab layout and saved state all exist; otherwise
        // nothing happens.
        if (!(viewPager2 == null || this.activity.tabLayout == null || this.activity.savedstate == null)) {
            viewPager2.getCurrentItem();
            this.activity.tabLayout.setupWithViewPager(this.viewPager);
        }
    }
}
