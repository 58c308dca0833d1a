package app.wallpaper.ads;

import android.view.View;

import com.live.next.level.AiWally.UI.ActivityHome;

public class DrawerToggleListener implements View.OnClickListener {
    public final ActivityHome activity;

    public DrawerToggleListener(ActivityHome activityHome) {
        this.activity = activityHome;
    }

    @Override
    public void onClick(View view) {
        // Acts only on the drawer for navigationView: closes it when open, opens it otherwise.
        if (this.activity.drawerLayout.isDrawerOpen(this.activity.navigationView)) {
            this.activity.drawerLayout.closeDrawer(this.activity.navigationView, true);
        } else {
            this.activity.drawerLayout.openDrawer(this.activity.navigationView);
        }
    }
}
