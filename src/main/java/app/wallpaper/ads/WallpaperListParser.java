/*
 * Parses the wallpaper list JSON off the main thread and fills three lists on ActivityHome: every
 * item in order as latest, one grouped entry per category, and the later part of latest as
 * popular. The UI part then runs on the main thread. It caches the JSON under wallpaper and gives
 * each list to its fragment when that fragment exists. Items are added to the activity's existing
 * lists, which this code never clears. A parse error logs wall_api_call 0, and the lists keep any
 * items added before the error.
 */
package app.wallpaper.ads;

import android.view.View;

import com.live.next.level.AiWally.Model.Package_Wallpaper;
import com.live.next.level.AiWally.UI.ActivityHome;
import com.live.next.level.AiWally.WallpaperApplication;
import app.wallpaper.data.AdConfigStore;
import app.wallpaper.list.CategoryFragment;
import app.wallpaper.list.WallpaperListFragment;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class WallpaperListParser implements Runnable {
    public final ActivityHome activity;
    public final String json;

    public WallpaperListParser(ActivityHome activityHome, String json) {
        this.activity = activityHome;
        this.json = json;
    }

    @Override
    public void run() {
        if (!this.activity.isFinishing()) {
            try {
                HashMap<String, Package_Wallpaper> byCategory = new HashMap<>();
                // The root object must hold a list array, and each item needs full_img, thumb_img
                // and cat_name. A missing key throws JSONException, which stops the whole parse.
                JSONArray list = new JSONObject(json).getJSONArray("list");
                for (int i = 0; i < list.length(); i++) {
                    JSONObject item = list.getJSONObject(i);
                    String fullImg = item.getString("full_img");
                    String thumbImg = item.getString("thumb_img");
                    String catName = item.getString("cat_name");
                    this.activity.latestWallpapers.add(new Package_Wallpaper(fullImg, thumbImg, catName));
                    // The first item of a category creates its entry, using that item's images as
                    // the cover and also adding them to the image list; later items only add
                    // images. Items A and B in cat1 and C in cat2 give cat1 holding A and B, and
                    // cat2 holding C.
                    if (!byCategory.containsKey(catName)) {
                        Package_Wallpaper category = new Package_Wallpaper(fullImg, thumbImg, catName);
                        category.addCatImgs(fullImg, thumbImg);
                        byCategory.put(catName, category);
                    } else {
                        byCategory.get(catName).addCatImgs(fullImg, thumbImg);
                    }
                }
                if (byCategory.size() > 0) {
                    // HashMap iteration order is unspecified, so categories are not added in the
                    // order they appear in the JSON.
                    for (String name : byCategory.keySet()) {
                        this.activity.categoryWallpapers.add(byCategory.get(name));
                    }
                }
                // Popular runs from index list.length()/2 to the end of latestWallpapers, so 10
                // items give items 5 to 9 and 7 items give 3 to 6. If latestWallpapers already
                // held items, the index is counted from the start of the combined list. The copy
                // keeps popular separate from later changes to latest.
                int length = list.length() / 2;
                ArrayList<Package_Wallpaper> latest = this.activity.latestWallpapers;
                this.activity.popularWallpapers = new ArrayList<>(latest.subList(length, latest.size()));
                this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!WallpaperListParser.this.activity.isFinishing()) {
                            // The JSON is cached only after a parse succeeded and while the
                            // activity is alive, so HomeDataCallback's fallback reads the last
                            // response that parsed.
                            AdConfigStore.of(WallpaperListParser.this.activity).put("wallpaper", json);
                            WallpaperListParser.this.activity.progressBar.setVisibility(View.GONE);
                            WallpaperListParser.this.activity.refreshWallpapers("");
                            WallpaperListFragment latestFragment = activity.latestFragment;
                            if (latestFragment != null) {
                                latestFragment.showWallpapers(activity.latestWallpapers);
                            }
                            WallpaperListFragment popularFragment = activity.popularFragment;
                            if (popularFragment != null) {
                                popularFragment.showWallpapers(activity.popularWallpapers);
                            }
                            CategoryFragment categoryFragment = activity.categoryFragment;
                            if (categoryFragment != null) {
                                ArrayList<Package_Wallpaper> categories = activity.categoryWallpapers;
                                // Categories are rebuilt only once the fragment has its
                                // RecyclerView; insertNativeAds receives a copy, not
                                // categoryWallpapers itself.
                                if (categoryFragment.recyclerView != null) {
                                    ArrayList<Package_Wallpaper> categoriesCopy = new ArrayList<>(categories);
                                    categoryFragment.wallpapers = WallpaperApplication.insertNativeAds(categoryFragment.getActivity(), categoriesCopy, 2, 5, null);
                                    // hasMore compares the full category count with the size of
                                    // the list insertNativeAds returned: 12 categories and a
                                    // returned list of 8 give true.
                                    categoryFragment.hasMore = categories.size() > categoryFragment.wallpapers.size();
                                    // A new adapter is built over the returned list and set on the
                                    // RecyclerView, replacing any earlier adapter.
                                    categoryFragment.adapter = categoryFragment.new CategoryAdapter(categoryFragment.getActivity(), categoryFragment.wallpapers);
                                    categoryFragment.recyclerView.setAdapter(categoryFragment.adapter);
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
