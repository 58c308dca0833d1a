/*
 * Shows categories in a single-column RecyclerView and adds native ads to the list when the
 * application reports that ads have loaded. onCreateView sets up the list and registers an ad
 * callback in WallpaperApplication.instance.callbacks, and onDestroyView removes it again. The
 * callback changes the fragment's wallpapers list and hands it to the adapter, so both must point
 * at the same list. CategoryAdapter turns each entry into either a category row or a native ad
 * row. Tapping a category row opens Activity_Sub_Category_List for that category.
 */
package app.wallpaper.list;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.interstitial.InterstitialAdManager;
import app.util.AdUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.live.next.level.AiWally.Model.Package_Wallpaper;
import com.live.next.level.AiWally.UI.Activity_Sub_Category_List;
import com.live.next.level.AiWally.WallpaperApplication;
import com.live.next.level.wallpaper.R;

import java.util.ArrayList;

public class CategoryFragment extends Fragment {
    public static final int DEFAULT_TYPE = 0;
    public GridLayoutManager gridLayoutManager;
    /**
     * Starts false. The ad callback does nothing while this is true, so setting it stops any more
     * ad insertion.
     */
    public boolean hasMore;
    /**
     * Kept so that onDestroyView can remove this exact callback object from the application's
     * callback list.
     */
    public WallpaperApplication.AdCallback listener;
    public RecyclerView recyclerView;
    public CategoryAdapter adapter;
    /**
     * The list shown by the adapter. The ad callback replaces it with a new list that includes
     * ads.
     */
    public ArrayList<Package_Wallpaper> wallpapers = new ArrayList<>();

    public CategoryFragment() {
        this.hasMore = false;
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_category, viewGroup, false);
        this.recyclerView = inflate.findViewById(R.id.rv_category);
        RelativeLayout relativeLayout = inflate.findViewById(R.id.custom_ad);
        ImageView imageView = inflate.findViewById(R.id.img_cat);
        TextView textView = inflate.findViewById(R.id.tvTitle);
        Button button = inflate.findViewById(R.id.installBtn);
        RelativeLayout relativeLayout2 = inflate.findViewById(R.id.ll_category);
        this.recyclerView.setHasFixedSize(true);
        // A span count of 1 gives one full-width row per category.
        this.gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        this.recyclerView.setLayoutManager(this.gridLayoutManager);
        // Re-inserts native ads into the list once they have loaded
        WallpaperApplication.AdCallback adCallback = new WallpaperApplication.AdCallback() {
            @Override // com.live.next.level.AiWally.WallpaperApplication.AdCallback
            public void onAdsComplete(Object item, int areaId) {
                // Ad callbacks can arrive after the host activity is gone or finishing. Returning
                // early avoids touching a dead UI.
                if (CategoryFragment.this.getActivity() == null || CategoryFragment.this.getActivity().isFinishing()) {
                    return;
                }
                try {
                    // Skips the work when ads are already in place, when there is no adapter yet,
                    // or when there is nothing to put ads between.
                    if (CategoryFragment.this.hasMore || CategoryFragment.this.adapter == null || CategoryFragment.this.adapter.getItemCount() <= 0 || CategoryFragment.this.wallpapers == null || CategoryFragment.this.wallpapers.size() <= 0) {
                        return;
                    }
                    // insertNativeAds is given a copy, so the list the adapter is showing stays
                    // unchanged until the new list replaces it on the next lines.
                    ArrayList<Package_Wallpaper> copy = new ArrayList<>(CategoryFragment.this.wallpapers);
                    CategoryFragment.this.wallpapers = WallpaperApplication.insertNativeAds(getActivity(), copy, 2, 5, null);
                    // The adapter reads its own field, so it must be pointed at the new list
                    // before notifyDataSetChanged, or it would redraw the old one.
                    CategoryFragment.this.adapter.detailsAlbumList = CategoryFragment.this.wallpapers;
                    CategoryFragment.this.adapter.notifyDataSetChanged();
                } catch (Exception | Error unused) {
                }
            }
        };
        // The callback must be registered here and removed in onDestroyView. If it stayed
        // registered, it would keep this fragment alive and act on views that no longer exist.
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

    /**
     * Entries whose isAd() is true get view type 500 and a native ad holder. All other entries get
     * type 2 and a category row with a thumbnail and three preview images.
     */
    public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public ArrayList<Package_Wallpaper> detailsAlbumList;

        public CategoryAdapter(Context context, ArrayList<Package_Wallpaper> categories) {
            this.detailsAlbumList = categories;
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public int getItemCount() {
            return this.detailsAlbumList.size();
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public int getItemViewType(int position) {
            // The type chosen here decides which branch onCreateViewHolder takes for this
            // position.
            if (this.detailsAlbumList != null && this.detailsAlbumList.get(position).isAd()) {
                return 500;
            }
            return 2;
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Package_Wallpaper wallpaper = this.detailsAlbumList.get(position);
            // Only category rows are ViewHolder instances. Any other holder falls through to the
            // native ad binding at the end.
            if (holder instanceof ViewHolder) {
                ViewHolder viewHolder = (ViewHolder) holder;
                // The click listener set in the ViewHolder constructor reads the entry back from
                // this tag, so the tag must be refreshed on every bind.
                viewHolder.itemView.setTag(wallpaper);
                String thumb_Img = wallpaper.getThumb_Img();
                String category = wallpaper.getCategory();
                viewHolder.tvName.setText(category);
                // The thumbnail shows black until it loads and then cross-fades in. The three
                // preview images below use a grey placeholder instead.
                RequestBuilder<Drawable> thumbRequest = Glide.with(CategoryFragment.this.getActivity()).load(thumb_Img).placeholder(R.color.black);
                thumbRequest.transition(DrawableTransitionOptions.withCrossFade());
                thumbRequest.into(viewHolder.imvThumbnail);
                // Positions 0, 1 and 2 fill the first, second and third preview slots, in that
                // order.
                RequestBuilder<Drawable> firstRequest = Glide.with(CategoryFragment.this.getActivity()).load(wallpaper.getImageFromPosition(0)).placeholder(R.color.grey_500);
                firstRequest.transition(DrawableTransitionOptions.withCrossFade());
                firstRequest.into(viewHolder.imvFirst);
                RequestBuilder<Drawable> secondRequest = Glide.with(CategoryFragment.this.getActivity()).load(wallpaper.getImageFromPosition(1)).placeholder(R.color.grey_500);
                secondRequest.transition(DrawableTransitionOptions.withCrossFade());
                secondRequest.into(viewHolder.imvSecond);
                RequestBuilder<Drawable> thirdRequest = Glide.with(CategoryFragment.this.getActivity()).load(wallpaper.getImageFromPosition(2)).placeholder(R.color.grey_500);
                thirdRequest.transition(DrawableTransitionOptions.withCrossFade());
                thirdRequest.into(viewHolder.imvThird);
                return;
            }
            // Native ad entries are bound by AdUtils using the entry itself.
            AdUtils.bindNativeAd(holder, wallpaper, CategoryFragment.this.getActivity());
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType != 2) {
                // View type 400 also gets an ad holder. Any type other than 2, 400 or 500 returns
                // null.
                return (viewType == 400 || viewType == 500) ? AdUtils.createNativeAdHolder(parent, viewType) : null;
            }
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
            return new ViewHolder(inflate);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView imvFirst;
            public ImageView imvSecond;
            public ImageView imvThird;
            public ImageView imvThumbnail;
            public TextView tvName;

            public ViewHolder(View view) {
                super(view);
                this.imvThumbnail = view.findViewById(R.id.imv_wallpaper);
                this.imvFirst = view.findViewById(R.id.imv_first);
                this.imvSecond = view.findViewById(R.id.imv_second);
                this.imvThird = view.findViewById(R.id.imv_third);
                this.tvName = view.findViewById(R.id.tv_cat_name);
                // The gradient's width comes from measuring this sample text in the row's own
                // paint, not from the category name. Longer names therefore show the last colour
                // past that width.
                float measureText = this.tvName.getPaint().measureText("Tianjin, China");
                // A left-to-right diagonal gradient across five colours, spread evenly because
                // positions is null. CLAMP repeats the edge colours outside the gradient's area.
                this.tvName.getPaint().setShader(new LinearGradient(0.0f, 0.0f, measureText, this.tvName.getTextSize(), new int[]{Color.parseColor("#F97C3C"), Color.parseColor("#FDB54E"), Color.parseColor("#64B678"), Color.parseColor("#478AEA"), Color.parseColor("#8446CC")}, null, Shader.TileMode.CLAMP));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public void onClick(View v) {
                        // Reads the entry stored by onBindViewHolder, so a tap always opens
                        // whatever this recycled row currently shows.
                        Package_Wallpaper wallpaper = (Package_Wallpaper) v.getTag();
                        Intent intent = new Intent(CategoryFragment.this.getActivity(), Activity_Sub_Category_List.class);
                        intent.putExtra("cat_name", wallpaper.getCategory());

                        // The click count goes up before the sub-category screen starts. The
                        // activity is started directly, not through an interstitial.
                        InterstitialAdManager.incrementClickCount();

                        CategoryFragment.this.getActivity().startActivity(intent);
                    }
                });
            }
        }
    }
}
