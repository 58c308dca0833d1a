/*
 * Opens the details screen for a tapped favourite wallpaper, carrying its full-size URL and its
 * category as the Full_WallpaperURL and category extras. The intent goes to
 * InterstitialAdManager.showAd instead of startActivity, so the launch passes through the
 * interstitial ad logic.
 */
package app.wallpaper.ads;

import android.content.Intent;
import android.view.View;

import app.ads.interstitial.InterstitialAdManager;
import com.live.next.level.AiWally.UI.ActivityFav;
import com.live.next.level.AiWally.UI.WallpaperDetailsActivity;

public class WallpaperItemClickListener implements View.OnClickListener {
    public final String category;
    public final ActivityFav.WallpaperAdapter adapter;
    public final String wallpaperUrl;

    public WallpaperItemClickListener(ActivityFav.WallpaperAdapter adapter, String wallpaperUrl, String category) {
        this.adapter = adapter;
        this.wallpaperUrl = wallpaperUrl;
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.activity, WallpaperDetailsActivity.class);
        intent.putExtra("Full_WallpaperURL", this.wallpaperUrl);
        intent.putExtra("category", this.category);
        InterstitialAdManager.showAd(this.adapter.activity, intent, true, false);
    }
}
