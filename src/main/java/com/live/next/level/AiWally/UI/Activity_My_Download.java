/*
 * Shows the image files from a fixed download folder in a three-column grid, and opens a tapped
 * image in WallpaperDetailsActivity through the interstitial ad manager. onCreate scans the folder
 * once, keeps names ending in .jpg, .png or .jpeg, and hands the list to the inner
 * DownloadAdapter; when the list is empty, a no-data label shows instead. The span lookup and the
 * adapter both treat NativeAd items as a separate kind, though the scan adds only File objects.
 */
package com.live.next.level.AiWally.UI;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.formats.NativeAd;
import com.live.next.level.wallpaper.R;

import app.ads.interstitial.InterstitialAdManager;
import app.wallpaper.ads.BaseAdsActivity;

import java.io.File;
import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class Activity_My_Download extends BaseAdsActivity {

    public RecyclerView wallpaperRecycler;
    public GridLayoutManager gridLayoutManager;
    public String downloadPath;
    public DownloadAdapter downloadAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.favourite_screen);

        ((TextView) findViewById(R.id.tv_title)).setText("My Download");
        // An absolute path on primary shared storage. No other folder is scanned, and the scan
        // runs only in onCreate, so images added later appear only after the screen is recreated.
        downloadPath = "/storage/emulated/0/Download/AI-Wallpapers/";

        ImageView imv_back = findViewById(R.id.imv_back);
        imv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        wallpaperRecycler = findViewById(R.id.rcv_wallpapers);

        wallpaperRecycler.setHasFixedSize(true);
        gridLayoutManager = new GridLayoutManager(this, 3);
        wallpaperRecycler.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                try {
                    if (downloadAdapter != null && downloadAdapter.items.size() > 0 && downloadAdapter.items.get(position) instanceof NativeAd) {
                        return 2;
                    } else {
                        return 1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return 1;
                }
            }
        });


        File listFile = new File(downloadPath);
        ArrayList<Object> FileList = new ArrayList<>();
        // listFiles returns null when the path is missing or is not a readable directory, and the
        // list then stays empty.
        File fileNames[] = listFile.listFiles();
        if (fileNames != null) {
            for (File fileName : fileNames) {
                // The suffix check is case-sensitive, so a file named "A.JPG" is not listed.
                if (fileName.getName().endsWith(".jpg") || fileName.getName().endsWith(".png") || fileName.getName().endsWith(".jpeg")) {
                    if (!FileList.contains(fileName))
                        FileList.add(fileName);
                }
            }
        }
        InterstitialAdManager.getInstance();
        downloadAdapter = new DownloadAdapter(FileList, Activity_My_Download.this);
        wallpaperRecycler.setAdapter(downloadAdapter);
        TextView tv_no_data = findViewById(R.id.tv_no_data);
        if (FileList.size() > 0)
            tv_no_data.setVisibility(View.GONE);
        else {
            tv_no_data.setVisibility(View.VISIBLE);
            tv_no_data.setText("No Download Data...");
        }
    }

    public class DownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public ArrayList<Object> items;
        public Activity activity;

        public DownloadAdapter(ArrayList<Object> data, Activity activity) {
            this.items = data;
            this.activity = activity;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // View type 1 marks a NativeAd item and 0 marks anything else. onCreateViewHolder
            // ignores the type.
            if (items.get(position) instanceof NativeAd)
                return 1;
            else
                return 0;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

            // Only image holders are bound. Every holder is one, so each item here is expected to
            // be a File.
            if (holder instanceof ImageViewHolder) {
                ImageViewHolder viewHolder = (ImageViewHolder) holder;

                final File imageFile = (File) items.get(position);
                Glide.with(activity).load(imageFile.getAbsolutePath()).into(viewHolder.imageView);

                viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Activity_My_Download.this, WallpaperDetailsActivity.class);
                        intent.putExtra("Full_WallpaperURL", imageFile.getAbsolutePath());
                        intent.putExtra("category", "My Download");
                        // The intent is handed to the ad manager instead of being started here, so
                        // any interstitial runs before the details screen. The absolute file path
                        // goes in Full_WallpaperURL.
                        InterstitialAdManager.showAd(Activity_My_Download.this, intent, true, false);
                    }
                });

            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every view type inflates the same photo item layout.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo, parent, false);
            return new ImageViewHolder(view);
        }

        public class ImageViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;

            public ImageViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.imv_wallpaper);

            }
        }
    }
}
