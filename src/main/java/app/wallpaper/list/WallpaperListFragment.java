/*
 * Shows wallpapers in a three-column grid, where native ads take a full row and each wallpaper
 * takes one cell. The caller passes data to showWallpapers once onCreateView has created the
 * RecyclerView. showWallpapers adds ads, builds the grid and creates a WallpaperAdapter over the
 * result. An application ad callback, registered in onCreateView and removed in onDestroyView,
 * adds ads later if none were added the first time. Tapping a wallpaper increases a stored counter
 * and opens WallpaperDetailsActivity through InterstitialAdManager.
 */
package app.wallpaper.list;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.interstitial.InterstitialAdManager;
import app.wallpaper.data.AdConfigStore;
import app.util.AdUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.live.next.level.AiWally.Model.Package_Wallpaper;
import com.live.next.level.AiWally.UI.WallpaperDetailsActivity;
import com.live.next.level.AiWally.WallpaperApplication;
import com.live.next.level.wallpaper.R;

import java.util.ArrayList;

public class WallpaperListFragment extends Fragment {
    public static final int DEFAULT_TYPE = 0;
    public WallpaperAdapter adapter;
    /**
     * True once ads have been inserted. It then stops the ad callback from inserting them again.
     */
    public boolean hasMore;
    public WallpaperApplication.AdCallback listener;
    public RecyclerView recyclerView;
    /**
     * Read from the "type" argument and passed to every insertNativeAds call.
     */
    public int type;
    public ArrayList<Package_Wallpaper> wallpapers = new ArrayList<>();

    public WallpaperListFragment() {
        this.type = DEFAULT_TYPE;
        this.hasMore = false;
    }

    public void showWallpapers(ArrayList<Package_Wallpaper> list) {
        // Before onCreateView there is no RecyclerView, so data passed in then is dropped.
        if (this.recyclerView == null) {
            return;
        }
        ArrayList<Package_Wallpaper> withAds = WallpaperApplication.insertNativeAds(getActivity(), list, this.type, -1, null);
        // Ads count as inserted only if the list grew. For example, 12 items coming back for 10
        // passed in sets hasMore to true, while an equal size leaves it false so the callback can
        // try again.
        this.hasMore = withAds.size() > list.size();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        // Ads take the full row width, wallpapers a single cell
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
            public int getSpanSize(int position) {
                try {
                    // Reads the field when the grid asks, not when the lookup is created, so it
                    // sees the list assigned just below. Ad entries span all 3 columns and
                    // everything else spans 1.
                    if (WallpaperListFragment.this.wallpapers == null || WallpaperListFragment.this.wallpapers.size() <= 0 || !WallpaperListFragment.this.wallpapers.get(position).isAd()) {
                        return 1;
                    }
                    return 3;
                } catch (Exception e) {
                    e.printStackTrace();
                    return 1;
                }
            }
        });
        // The fragment and the adapter share this one list, so the ad callback can later replace
        // both together.
        this.wallpapers = new ArrayList<>(withAds);
        this.recyclerView.setLayoutManager(gridLayoutManager);
        // Each call builds a fresh layout manager and adapter, so showing a new list replaces the
        // whole grid.
        this.adapter = new WallpaperAdapter(getActivity(), this.wallpapers);
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // getArguments() must be non-null here, so this fragment has to be created with an
        // arguments Bundle. Without a "type" key it falls back to 0.
        this.type = getArguments().getInt("type", DEFAULT_TYPE);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.main_wallpaper_listing_screen, viewGroup, false);
        this.recyclerView = inflate.findViewById(R.id.recyclerViewCategory);
        // Re-inserts native ads into the list once they have loaded
        WallpaperApplication.AdCallback adCallback = new WallpaperApplication.AdCallback() {
            @Override // com.live.next.level.AiWally.WallpaperApplication.AdCallback
            public void onAdsComplete(Object item, int areaId) {
                if (WallpaperListFragment.this.getActivity() == null || WallpaperListFragment.this.getActivity().isFinishing()) {
                    return;
                }
                try {
                    // Goes no further once ads are in, or while there is no adapter or the list is
                    // empty.
                    if (WallpaperListFragment.this.hasMore || WallpaperListFragment.this.adapter == null || WallpaperListFragment.this.adapter.getItemCount() <= 0 || WallpaperListFragment.this.wallpapers == null || WallpaperListFragment.this.wallpapers.size() <= 0) {
                        return;
                    }
                    ArrayList<Package_Wallpaper> copy = new ArrayList<>(WallpaperListFragment.this.wallpapers);
                    // The new list comes back from the copy, so the list on screen stays unchanged
                    // until the adapter is pointed at the result.
                    WallpaperListFragment.this.wallpapers = WallpaperApplication.insertNativeAds(getActivity(), copy, WallpaperListFragment.this.type, -1, null);
                    // As in showWallpapers, only a longer result counts as having ads. A failed
                    // attempt leaves hasMore false for the next callback.
                    WallpaperListFragment.this.hasMore = WallpaperListFragment.this.wallpapers.size() > copy.size();
                    WallpaperListFragment.this.adapter.wallpapers = WallpaperListFragment.this.wallpapers;
                    WallpaperListFragment.this.adapter.notifyDataSetChanged();
                } catch (Exception | Error unused) {
                }
            }
        };
        this.listener = adCallback;
        WallpaperApplication wallpaperApplication = WallpaperApplication.instance;
        if (wallpaperApplication != null) {
            wallpaperApplication.callbacks.add(adCallback);
        }
        return inflate;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        WallpaperApplication.AdCallback adCallback = this.listener;
        WallpaperApplication wallpaperApplication = WallpaperApplication.instance;
        // Each part is checked for null, so tearing down still works when the application instance
        // or the callback was never set.
        if (wallpaperApplication != null && adCallback != null && wallpaperApplication.callbacks != null) {
            wallpaperApplication.callbacks.remove(adCallback);
        }
        super.onDestroyView();
    }

    public class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public ArrayList<Package_Wallpaper> wallpapers;

        public WallpaperAdapter(Context context, ArrayList<Package_Wallpaper> wallpapers) {
            this.wallpapers = wallpapers;
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public int getItemCount() {
            return this.wallpapers.size();
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public int getItemViewType(int position) {
            // Type 500 sends ad entries to the native ad holder. Wallpapers use type 2.
            if (this.wallpapers != null && this.wallpapers.get(position).isAd()) {
                return 500;
            }
            return 2;
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Package_Wallpaper wallpaper = this.wallpapers.get(position);
            if (holder instanceof ViewHolder) {
                ViewHolder viewHolder = (ViewHolder) holder;
                viewHolder.itemView.setTag(wallpaper);
                RequestBuilder<Drawable> thumbRequest = Glide.with(WallpaperListFragment.this.getActivity()).load(wallpaper.getThumb_Img()).placeholder(R.color.black);
                thumbRequest.transition(DrawableTransitionOptions.withCrossFade());
                thumbRequest.into(viewHolder.imvThumbnail);
                // A new listener is set on every bind. It reads the entry from the view's tag set
                // above, so a recycled row always opens its current wallpaper.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public void onClick(View v) {
                        // Increments the stored "count_review" counter
                        AdConfigStore store = AdConfigStore.from(WallpaperListFragment.this.getActivity());
                        // The counter is stored as a string. A missing or empty value counts as
                        // zero, so the first tap stores "1" and a stored "4" becomes "5". A
                        // non-numeric stored value makes Integer.parseInt throw.
                        String count = store.prefs.getString("count_review", null);

                        store.saveString("count_review",
                                TextUtils.isEmpty(count) ? "1" : String.valueOf(Integer.parseInt(count) + 1)
                        );

                        Package_Wallpaper wallpaper = (Package_Wallpaper) v.getTag();
                        Intent intent = new Intent(WallpaperListFragment.this.getActivity(), WallpaperDetailsActivity.class);
                        // The details screen receives the full image and the category name under
                        // these two keys.
                        intent.putExtra("Full_WallpaperURL", wallpaper.getFull_Img());
                        intent.putExtra("category", wallpaper.getCategory());

                        // The intent goes to InterstitialAdManager instead of being started here,
                        // so the ad manager decides how the details screen is opened.
                        InterstitialAdManager.showAd(WallpaperListFragment.this.getActivity(), intent, true, false);
                    }
                });
                return;
            }
            AdUtils.bindNativeAd(holder, wallpaper, WallpaperListFragment.this.getActivity());
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType != 2) {
                // Types 400 and 500 get a native ad holder. Any type other than 2, 400 or 500
                // returns null.
                return (viewType == 400 || viewType == 500) ? AdUtils.createNativeAdHolder(parent, viewType) : null;
            }
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallpaper, parent, false);
            return new ViewHolder(inflate);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView imvThumbnail;

            public ViewHolder(View view) {
                super(view);
                this.imvThumbnail = view.findViewById(R.id.imv_wallpaper);
            }
        }
    }
}
