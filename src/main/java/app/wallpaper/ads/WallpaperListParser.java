package app.wallpaper.ads;

import com.live.next.level.AiWally.Model.Package_Wallpaper;
import com.live.next.level.AiWally.UI.ActivityHome;
import com.live.next.level.AiWally.WallpaperApplication;
import app.wallpaper.data.AdConfigStore;
import app.wallpaper.list.CategoryFragment;
import app.wallpaper.list.WallpaperListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses the wallpaper JSON off the UI thread, fills the home activity's lists, then updates
 * fragments on the UI thread.
 */
public class WallpaperListParser implements Runnable {
    public final ActivityHome activity;
    public final String json;

    public WallpaperListParser(ActivityHome activityHome, String str) {
        this.activity = activityHome;
        this.json = str;
    }

    @Override
    public void run() {
        // A finishing activity is skipped entirely.
        if (!this.activity.isFinishing()) {
            String str = this.json;
            try {
                HashMap hashMap = new HashMap();
                // Expects {"list":[{full_img, thumb_img, cat_name}, ...]}. A missing key throws
                // into the catch, but entries added before the failing item stay in
                // latestWallpapers.
                JSONArray jSONArray = new JSONObject(str).getJSONArray("list");
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    String string = jSONObject.getString("full_img");
                    String string2 = jSONObject.getString("thumb_img");
                    String string3 = jSONObject.getString("cat_name");
                    this.activity.latestWallpapers.add(new Package_Wallpaper(string, string2, string3));
                    // The first item of a category seeds its entry and also adds its own images,
                    // so each category holds every one of its items' images.
                    if (!hashMap.containsKey(string3)) {
                        Package_Wallpaper package_Wallpaper = new Package_Wallpaper(string, string2, string3);
                        package_Wallpaper.addCatImgs(string, string2);
                        hashMap.put(string3, package_Wallpaper);
                    } else {
                        ((Package_Wallpaper) hashMap.get(string3)).addCatImgs(string, string2);
                    }
                }
                if (hashMap.size() > 0) {
                    // HashMap order is unspecified, so category order need not follow the JSON
                    // order.
                    for (String str2 : (Set<String>) hashMap.keySet()) {
                        this.activity.categoryWallpapers.add((Package_Wallpaper) hashMap.get(str2));
                    }
                }
                // Popular is the tail from half this JSON's length. For example, 9 items give
                // index 4, so items 4 to 8 are popular. The index counts from the start of
                // latestWallpapers, so any entries already there shift the split.
                int length = jSONArray.length() / 2;
                ArrayList<Package_Wallpaper> arrayList = this.activity.latestWallpapers;
                this.activity.popularWallpapers = new ArrayList(arrayList.subList(length, arrayList.size()));
                // Views are touched only on the UI thread, and only if the activity is still alive
                // at that point.
                this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!WallpaperListParser.this.activity.isFinishing()) {
                            // The JSON is cached only after a successful parse, so
                            // HomeDataCallback.onLoaded can reuse it later.
                            AdConfigStore.of(WallpaperListParser.this.activity).put("wallpaper", json);
                            WallpaperListParser.this.activity.progressBar.setVisibility(8);
                            WallpaperListParser.this.activity.refreshWallpapers("");
                            ActivityHome activityHome = WallpaperListParser.this.activity;
                            WallpaperListFragment wallpaperListFragment = activityHome.latestFragment;
                            if (wallpaperListFragment != null) {
                                wallpaperListFragment.showWallpapers(activityHome.latestWallpapers);
                            }
                            ActivityHome activityHome2 = WallpaperListParser.this.activity;
                            WallpaperListFragment wallpaperListFragment2 = activityHome2.popularFragment;
                            if (wallpaperListFragment2 != null) {
                                wallpaperListFragment2.showWallpapers(activityHome2.popularWallpapers);
                            }
                            ActivityHome activityHome3 = WallpaperListParser.this.activity;
                            CategoryFragment categoryFragment = activityHome3.categoryFragment;
                            if (categoryFragment != null) {
                                ArrayList categories = activityHome3.categoryWallpapers;
                                // Categories are rebuilt only once the fragment has its
                                // RecyclerView; insertNativeAds receives a copy, not
                                // categoryWallpapers itself.
                                if (categoryFragment.recyclerView != null) {
                                    ArrayList categoriesCopy = new ArrayList<>(categories);
                                    categoryFragment.wallpapers = WallpaperApplication.insertNativeAds(categoryFragment.getActivity(), categoriesCopy, 2, 5, null);
                                    // True when the paged list is shorter than the full category
                                    // list.
                                    categoryFragment.hasMore = categories.size() > categoryFragment.wallpapers.size();
                                    CategoryFragment.CategoryAdapter categoryAdapter = categoryFragment.adapter = categoryFragment.new CategoryAdapter(categoryFragment.getActivity(), categoryFragment.wallpapers);
                                    categoryFragment.recyclerView.setAdapter(categoryAdapter);
                                }
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                WallpaperApplication.logFlurryEvent("Main_Screen", "wall_api_call", "0");
            }
        }
    }
}
