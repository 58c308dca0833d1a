/*
 * Shows the wallpapers of one category in a three-column grid, with an optional native ad row
 * mixed in. onCreate sets up the grid and starts LoadWallpapersTask. The task's background step
 * filters the cached wallpaper JSON by the category name from the intent into the shared
 * wallpapers list. Its main-thread step then takes one of three paths: use a prefetched native ad,
 * request a new one, or show the grid at once. showWallpapers merges any ad into the list and
 * binds WallpaperAdapter. Tapping a thumbnail passes an intent for WallpaperDetailsActivity to
 * InterstitialAdManager.
 */
package com.live.next.level.AiWally.UI;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.live.next.level.AiWally.Model.Package_Wallpaper;
import com.live.next.level.AiWally.WallpaperApplication;
import com.live.next.level.wallpaper.R;

import app.util.AdUtils;
import app.wallpaper.ads.BaseAdsActivity;
import app.wallpaper.ads.NativeAdFailListener;
import app.wallpaper.ads.NativeAdLoadListener;
import app.wallpaper.data.AdConfigStore;
import app.ads.interstitial.InterstitialAdManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Activity_Sub_Category_List extends BaseAdsActivity {

    public static final int INITIAL_POSITION = 0;

    public ImageView backButton;
    public RecyclerView recyclerView;
    public String categoryName;

    /**
     * Filled on the task's background thread, then replaced in showWallpapers by a copy that
     * includes ad rows. The span lookup and the adapter must read this same list so that positions
     * agree.
     */
    public ArrayList<Package_Wallpaper> wallpapers;
    public ProgressBar progressBar;
    public GridLayoutManager layoutManager;
    public WallpaperAdapter adapter;
    public NativeAd nativeAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView (R.layout.activity_main_category);

        wallpapers = new ArrayList<>();

        progressBar = findViewById(R.id.pb_wallpapers);
        progressBar.setVisibility(View.VISIBLE);

        recyclerView = findViewById(R.id.rv_wallpaper_category);
        recyclerView.setHasFixedSize(true);
        // Three columns. Ordinary wallpapers fill one cell each, and the span lookup below widens
        // ad rows.
        layoutManager = new GridLayoutManager(this,3);
        // Ad rows span all three columns, so each sits alone on its row. For example, wallpapers
        // at positions 0 to 2 fill one row and an ad at position 3 fills the next row by itself.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // If get(position) throws, for instance because the position is past the end of
                // the list, the exception is caught and the item is given one span.
                try {
                    if (wallpapers != null && wallpapers.size() > 0 && wallpapers.get(position).isAd()) {
                        return 3; // Ad takes full width
                    }
                    return 1; // Normal wallpaper takes 1 span
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return 1; // Default fallback
            }
        });
        recyclerView.setLayoutManager(layoutManager);

        TextView tvCat = findViewById(R.id.tv_cat_name);
        // If the "cat_name" extra is missing, categoryName stays null. In that case no entry's
        // cat_name equals it and the grid stays empty.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            categoryName = extras.getString("cat_name");
            tvCat.setText(categoryName);
        }

        backButton = findViewById(R.id.imv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish ();
            }
        });

        // Started after categoryName is read, because the background filter compares each entry
        // against that field.
        new Activity_Sub_Category_List.LoadWallpapersTask().execute();

        String highCpcBanner = "";
        loadHighBanner(highCpcBanner);
    }

    /**
     * Must run on the main thread after the list is filled. It hides the spinner, merges a native
     * ad if one is held, and installs a new adapter over the resulting list.
     */
    public final void showWallpapers() {
        try {
            if (!isFinishing()) progressBar.setVisibility(View.GONE);
        } catch (Exception ignored) {}

        // Stops here if the view lookup failed, so no adapter is installed on a missing
        // RecyclerView.
        if (recyclerView == null) return;

        if (nativeAd != null) {
            // Passes a copy of the loaded list, and the returned list becomes the field so the
            // span lookup sees the ad rows too.
            ArrayList<Package_Wallpaper> list = new ArrayList<>(wallpapers);
            wallpapers = WallpaperApplication.insertNativeAds(this, list, -1, -1, nativeAd);
        }

        adapter = new WallpaperAdapter(this,wallpapers);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The background step only adds to wallpapers. The post step decides how the grid gets shown.
     */
    public class LoadWallpapersTask extends AsyncTask<String, String, String> {
        public String jsonData;

        @Override
        public void onPreExecute() {
            if (!isFinishing()) progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... params) {
            AdConfigStore prefs = AdConfigStore.get(Activity_Sub_Category_List.this);
            // Reads the JSON cached under "wallpaper". If it is absent or malformed, the parse
            // below throws, the catch logs it, and the list keeps whatever was added so far.
            jsonData = prefs.preferences.getString("wallpaper", null);

            try {
                ArrayList<String> categoriesArray = new ArrayList<>();
                JSONObject jsonObject = new JSONObject(jsonData);
                JSONArray jsonArray = jsonObject.getJSONArray("list");
                // Each entry must have full_img, thumb_img and cat_name. If one is missing,
                // getString throws and ends the loop at that entry, keeping matches from earlier
                // entries.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    String fullImgUrl = jsonObject1.getString("full_img");
                    String thumbImgUrl = jsonObject1.getString("thumb_img");
                    String catName = jsonObject1.getString("cat_name");
                    if (catName.equals(categoryName)) {
                        wallpapers.add(new Package_Wallpaper(fullImgUrl, thumbImgUrl, catName));
                        categoriesArray.add(catName);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
        @Override
        public void onPostExecute(String result) {
            // Skipped entirely once the activity is finishing, so no ad is requested and no
            // adapter is set.
            if (!isFinishing()) {
                // A native ad already fetched elsewhere is used directly, which avoids a network
                // request.
                NativeAd prefetched = WallpaperApplication.getNativeAd();
                if (prefetched != null) {
                    WallpaperApplication.logFlurryEvent("DirectNativeAds", "DirectNative", "NativeAdFromPreFetch");
                    nativeAd = prefetched;
                    showWallpapers();
                    return;
                }
                // A blank or absent "adx_single_native_id" setting means no ad is requested and
                // the grid is shown without one.
                String nativeAdUnitId = AdConfigStore.get(Activity_Sub_Category_List.this).preferences.getString("adx_single_native_id", null);
                if (AdUtils.isBlank(nativeAdUnitId)) {
                    showWallpapers();
                    return;
                }
                WallpaperApplication.logFlurryEvent("DirectNativeAds", "DirectNative", "NativeRequesting");
                // Builds a Google Mobile Ads native request with video starting muted. Load and
                // failure callbacks go to listener objects given this activity.
                AdLoader.Builder builder = new AdLoader.Builder(Activity_Sub_Category_List.this, nativeAdUnitId);
                builder.forNativeAd(new NativeAdLoadListener(Activity_Sub_Category_List.this));
                VideoOptions videoOptions = new VideoOptions.Builder()
                        .setStartMuted(true)
                        .build();
                NativeAdOptions adOptions = new NativeAdOptions.Builder()
                        .setVideoOptions(videoOptions)
                        .build();
                builder.withNativeAdOptions(adOptions);
                AdLoader adLoader = builder.withAdListener(new NativeAdFailListener(Activity_Sub_Category_List.this)).build();
                AdRequest request = new AdRequest.Builder().build();
                adLoader.loadAd(request);
            }
        }
    }

    /**
     * Adapter over the merged list. Ad rows and wallpaper rows use different holders, chosen by
     * view type.
     */
    public class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public ArrayList<Package_Wallpaper> wallpapers;
        public WallpaperAdapter(Context context, ArrayList<Package_Wallpaper> wallpapers) {
            this.wallpapers = wallpapers;
        }

        @Override
        public int getItemCount() {
            return wallpapers.size();
        }

        /**
         * Ad rows report type 500 and wallpapers type 2. onCreateViewHolder turns these codes into
         * the matching holder.
         */
        @Override
        public int getItemViewType(int position) {
            if (wallpapers != null && wallpapers.get(position).isAd()) {
                int type = wallpapers.get(position).adsType;
                return 500;
            }
            return 2;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final Package_Wallpaper wallpaper = wallpapers.get(position);
            if (holder instanceof WallpaperViewHolder) {
                final WallpaperViewHolder wallpaperViewHolder = (WallpaperViewHolder) holder;
                // The wallpaper is stored as the row view's tag.
                wallpaperViewHolder.itemView.setTag(wallpaper);
                // Loads the thumbnail URL with a black placeholder and a cross-fade once the image
                // arrives.
                RequestBuilder<Drawable> requestBuilder = Glide.with(Activity_Sub_Category_List.this)
                        .load(wallpaper.getThumb_Img())
                        .placeholder(R.color.black);
                requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
                requestBuilder.into(wallpaperViewHolder.thumbnail);
                wallpaperViewHolder.thumbnail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent wallScreen = new Intent(Activity_Sub_Category_List.this, WallpaperDetailsActivity.class);
                        wallScreen.putExtra("Full_WallpaperURL", wallpaper.getFull_Img());
                        wallScreen.putExtra("category", wallpaper.getCategory());
                        // The intent carries the full image URL and the category. It is handed to
                        // InterstitialAdManager.showAd instead of being started here.
                        InterstitialAdManager.showAd(Activity_Sub_Category_List.this, wallScreen, true, false);
                    }
                });
            } else {
                // Every row that is not a WallpaperViewHolder is treated as an ad row and bound by
                // AdUtils.
                AdUtils.bindNativeAd(holder,wallpaper, Activity_Sub_Category_List.this);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            // Stays null for any view type other than 2, 400 or 500.
            RecyclerView.ViewHolder holder = null;
            if (viewType == 2) {
                // Ordinary wallpaper row.
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(R.layout.item_wallpaper, parent, false);
                holder = new WallpaperViewHolder(view);
            } else if (viewType == 400 || viewType == 500) {
                holder = AdUtils.createNativeAdHolder(parent, viewType);
            }
            return holder;
        }

        public class WallpaperViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnail;

            public WallpaperViewHolder(View view) {
                super(view);
                this.thumbnail = view.findViewById(R.id.imv_wallpaper);
            }
        }
    }

}
