/*
 * Shows favourite wallpapers from FavoritesDbHelper in a three-column grid. onCreate builds the
 * views and loads the favourites, attaching the adapter only when there is at least one; otherwise
 * it shows the no-data text. onResume runs after onCreate and again on each return, reloading the
 * list and then either refreshing or attaching the adapter. The inner adapter has no data of its
 * own: it reads the activity's favourites field, loads each URL with Glide and attaches a click
 * listener carrying the URL and category.
 */
package com.live.next.level.AiWally.UI;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.live.next.level.wallpaper.R;

import app.wallpaper.core.common.base.db.FavoritesDbHelper;
import app.wallpaper.core.common.base.db.FavouriteItem;
import app.wallpaper.ads.BaseAdsActivity;
import app.wallpaper.ads.WallpaperItemClickListener;

import java.util.ArrayList;

public class ActivityFav extends BaseAdsActivity {
    public FavoritesDbHelper favouriteStore;
    public RecyclerView recyclerView;
    public WallpaperAdapter adapter;
    public GridLayoutManager layoutManager;
    public ArrayList<FavouriteItem> favourites;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.favourite_screen);

        favouriteStore = new FavoritesDbHelper(this);

        recyclerView = findViewById(R.id.rcv_wallpapers);
        // The grid's size does not depend on its contents, so item changes need no relayout of the
        // RecyclerView itself.
        recyclerView.setHasFixedSize(true);

        layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);

        TextView textNoOfData = findViewById(R.id.tv_no_data);
        ImageView imageViewBack = findViewById(R.id.imv_back);

        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // On first start this query runs again in onResume.
        favourites = favouriteStore.getFavourites();

        int arraySize = favourites.size();
        // With zero favourites no adapter is attached and only the message shows; onResume
        // attaches one once favourites exist.
        if (arraySize > 0) {
            adapter = new WallpaperAdapter(this);
            recyclerView.setAdapter(adapter);
            textNoOfData.setVisibility(View.GONE);
        } else {
            textNoOfData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        // Reloads favourites on every resume. The adapter reads this field directly, so replacing
        // it and calling notifyDataSetChanged refreshes the grid; the first favourites create it.
        favourites = favouriteStore.getFavourites();
        if (adapter!= null){
            adapter.notifyDataSetChanged();
        } else if (favourites.size() > 0) {
            adapter = new WallpaperAdapter(this);
            recyclerView.setAdapter(adapter);
        }
        // Recomputed on each resume, so removing the last favourite brings the message back while
        // the adapter stays attached with zero items.
        findViewById(R.id.tv_no_data).setVisibility(favourites.size() > 0 ? View.GONE : View.VISIBLE);
        super.onResume();
    }

    /**
     * A raw adapter, so each bind casts the holder to WallpaperViewHolder.
     */
    public class WallpaperAdapter extends RecyclerView.Adapter {
        public final ActivityFav activity = ActivityFav.this;

        public WallpaperAdapter(Context context) {

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallpaper, parent, false);
            RecyclerView.ViewHolder viewHolder = new WallpaperViewHolder(view);

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            WallpaperViewHolder viewHolder = (WallpaperViewHolder) holder;

            // The bound FavouriteItem becomes the row view's tag; rebinding a recycled holder
            // overwrites it.
            viewHolder.itemView.setTag(favourites.get(position));

            FavouriteItem item = favourites.get(position);
            String fullImg = item.wallpaperUrl;

            String category = item.category;
            // Glide ties the request to this activity's lifecycle, shows black until the image
            // loads, then cross-fades it in.
            RequestBuilder<Drawable> requestBuilder = Glide.with(ActivityFav.this).load(fullImg).placeholder(R.color.black);
            requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
            requestBuilder.into(viewHolder.imageView);

            // A new listener is set on each bind, replacing the one a recycled view held for its
            // old row.
            viewHolder.imageView.setOnClickListener(new WallpaperItemClickListener(this, fullImg, category));
        }

        @Override
        public int getItemCount() {
            // Reads the current field, so after onResume swaps the list, notifyDataSetChanged
            // picks up the new size.
            return favourites.size();
        }

        public class WallpaperViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;

            public WallpaperViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.imv_wallpaper);

            }
        }
    }
}
