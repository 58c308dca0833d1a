/*
 * Shows one full-size wallpaper from a URL passed in the intent and offers four actions. "Similar"
 * opens the category grid, "set" opens an options dialog, "download" checks permissions and a
 * local file, and "favorite" toggles a row in a SQLite table. The static returnFromAction flag
 * records that an action began, and onBackPressed then shows an interstitial instead of leaving.
 * WallpaperApplyHandler loads the image at screen size through Glide into WallpaperApplyTask,
 * which applies it according to the checked radio button. DownloadTask streams the image into a
 * Downloads subfolder, updating a progress dialog, and offers the set dialog when it finishes.
 * weakActivity is cleared in onDestroy and checked before any dialog is shown.
 */
package com.live.next.level.AiWally.UI;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.karumi.dexter.Dexter;
import com.live.next.level.wallpaper.R;

import app.util.AdUtils;
import app.toast.ToastUtils;
import app.wallpaper.ads.BaseAdsActivity;
import app.wallpaper.ads.HomeWallpaperAppliedRunnable;
import app.wallpaper.ads.LockWallpaperAppliedRunnable;
import app.wallpaper.ads.MediaScanListener;
import app.wallpaper.ads.SetWallpaperDismissRunnable;
import app.wallpaper.ads.SetWallpaperRunnable;
import app.wallpaper.ads.WallpaperPermissionListener;
import app.wallpaper.core.common.base.db.FavoritesDbHelper;
import app.ads.interstitial.InterstitialAdManager;
import widget.dialog.LoadingDialog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class WallpaperDetailsActivity extends BaseAdsActivity {

    //static class fields
    public static boolean returnFromAction = false;

    //instance fields
    public boolean controlsVisible = true;
    /**
     * Both are taken from the "Full_WallpaperURL" and "category" extras set by the caller. The URL
     * also serves as the favorites key.
     */
    public String wallpaperUrl, category;
    /**
     * The options dialog built in showOptionsDialog. WallpaperApplyTask dismisses it through
     * activity.dialog before applying the image.
     */
    public AlertDialog dialog;
    public ProgressBar progressBar;
    public AlertDialog.Builder dialogBuilder;
    public ImageView wallpaperView;
    public FavoritesDbHelper favoritesDb;
    /**
     * Set in onCreate and nulled in onDestroy. showOptionsDialog and DownloadTask.onPostExecute
     * test it so they do not touch a destroyed screen.
     */
    public WeakReference<WallpaperDetailsActivity> weakActivity;

    @Override
    public void onBackPressed() {
        // After an action, the first back press clears the flag and shows an interstitial with no
        // follow-up intent. It does not call super, so a later back press is what leaves the
        // screen.
        if(returnFromAction) {
            returnFromAction = false;
            // The manager's click count and last-ad time are zeroed before showAd is called with
            // its last flag true.
            InterstitialAdManager.resetClickCount();
            InterstitialAdManager.lastAdTimeMillis = 0L;
            InterstitialAdManager.showAd(this, null, true, true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.wallpaper_details_screen);

        // A fresh launch clears the static flag. A recreation with saved state keeps the value
        // left by the earlier instance.
        if(null == savedInstanceState) {
            returnFromAction = false;
        }


        weakActivity = new WeakReference<>(this);
        favoritesDb = new FavoritesDbHelper(this);

        progressBar = findViewById(R.id.pb_wallpaper);
        progressBar.setVisibility(View.VISIBLE);

        wallpaperView = findViewById(R.id.imv_wallpaper);
        // Lets the layout run under the status bar, which is made transparent so the image fills
        // the screen.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        AdUtils.setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        Bundle extras = getIntent().getExtras();
        if(extras != null){
            wallpaperUrl = extras.getString("Full_WallpaperURL");
            category = extras.getString("category");

            Log.e("FullWallpaperURL : " , wallpaperUrl);
        }

        // Loads the full image into the main view. Both listener callbacks hide the spinner and
        // return false, so Glide still handles the result itself (displaying the image or running
        // its failure handling).
        RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(wallpaperUrl);
        requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
        RequestListener<Drawable> listener = new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                return false;
            }
        };
        requestBuilder.listener(listener);
        requestBuilder.into(wallpaperView);

        String highCpcBanner = "";
        loadHighBanner(highCpcBanner);

        LinearLayout llSimilar = findViewById(R.id.ll_similar);

        // The Similar button is hidden for any category containing "download" in any letter case,
        // for example "Downloads".
        if (category.toLowerCase().contains("download")) {
            llSimilar.setVisibility(View.GONE);
        } else {
            llSimilar.setVisibility(View.VISIBLE);
        }

        llSimilar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WallpaperDetailsActivity.this, Activity_Sub_Category_List.class);
                intent.putExtra("cat_name", category);
                // Unlike a thumbnail tap in the grid, this only increments the click count and
                // starts the activity directly.
                InterstitialAdManager.incrementClickCount();
                startActivity(intent);
            }
        });

        // toggleControls reads controlsVisible before it is flipped. While the flag is true, a tap
        // hides the controls and then sets it false, and the next tap reverses this.
        wallpaperView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controlsVisible) {
                    toggleControls();
                    controlsVisible = false;
                } else {
                    toggleControls();
                    controlsVisible = true;
                }

            }
        });

        LinearLayout llSetWallpaper = findViewById(R.id.ll_set_wallpaper);
        llSetWallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before the dialog opens, so backing out afterwards goes through the
                // interstitial branch of onBackPressed.
                returnFromAction = true;
                showOptionsDialog(R.layout.dialog_ask_set_wallpapers);
            }
        });

        LinearLayout llDownload = findViewById(R.id.ll_download);
        llDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = wallpaperUrl;
                // The file name is the URL's last path segment plus ".jpg", the same rule
                // DownloadTask uses. For example, ".../wall/abc.png" maps to "abc.png.jpg" in the
                // AI-Wallpapers folder.
                String fileName = Uri.parse(url).getLastPathSegment();
                String path =  "/storage/emulated/0/Download/AI-Wallpapers/" + fileName + ".jpg";
                File file = new File(path);
                if (file.exists()) {
                    ToastUtils.show(WallpaperDetailsActivity.this, "Image Already downloaded", Toast.LENGTH_SHORT, 4);
                    // A file already on disk skips the download and opens the set dialog straight
                    // away.
                    showOptionsDialog(R.layout.dialog_ask_set_wallpapers);
                } else {
                    String[] permissions;
                    // On API 33 and above the media-read permissions are requested. Older versions
                    // ask for external storage read and write.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        permissions = new String[] {
                                Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.READ_MEDIA_VIDEO
                        };
                    } else {
                        permissions = new String[] {
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        };
                    }

                    // Dexter checks the permission set and reports to WallpaperPermissionListener,
                    // which is given this activity and the URL.
                    Dexter.withContext(WallpaperDetailsActivity.this)
                            .withPermissions(permissions)
                            .withListener(new WallpaperPermissionListener(WallpaperDetailsActivity.this, url))
                            .check();
                }
            }
        });

        ImageView favImageView = findViewById(R.id.imv_fav);
        LinearLayout llFav = findViewById(R.id.ll_fav);
        llFav.setVisibility(View.VISIBLE);
        llFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An existing favorite is removed by deleting rows whose Name equals the URL, and
                // the icon shows the empty state. Otherwise a row with Name and Category is
                // inserted and the icon shows the filled state. The database is closed after each
                // write.
                if (favoritesDb.isFavorite(wallpaperUrl)) {
                    SQLiteDatabase db = favoritesDb.getWritableDatabase();
                    db.delete("Master_Wallpaper", "Name=?", new String[]{wallpaperUrl});
                    db.close();
                    favImageView.setBackgroundResource(R.drawable.ic_fav);
                } else {
                    SQLiteDatabase db = favoritesDb.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("Name", wallpaperUrl);
                    values.put("Category", category);
                    db.insert("Master_Wallpaper", null, values);
                    db.close();
                    favImageView.setBackgroundResource(R.drawable.ic_fill_fav);
                }
            }
        });

        // Sets the filled icon at start for a saved favorite. Other cases keep the layout's own
        // icon.
        if (favoritesDb.isFavorite(wallpaperUrl)) {
            favImageView.setBackgroundResource(R.drawable.ic_fill_fav);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        weakActivity = null;
    }

    /**
     * Hides the controls bar while controlsVisible is true and shows it otherwise. Callers flip
     * the flag after this call.
     */
    public void toggleControls() {
        LinearLayout llControls = findViewById(R.id.ll_controls);
        llControls.setVisibility(controlsVisible ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Builds and shows the bottom options dialog from the given layout. It returns without showing
     * anything when the activity is finishing, or when the weak reference is cleared or its target
     * is finishing.
     */
    public final void showOptionsDialog(int layout) {
        if (isFinishing()) {
            return;
        }
        if (weakActivity == null || weakActivity.get() == null || weakActivity.get().isFinishing()) {
            return;
        }
        // The builder is given the activity obtained through the weak reference, which the checks
        // above confirmed is not finishing.
        dialogBuilder = new AlertDialog.Builder(weakActivity.get());
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(layout, null);
        TextView tvSetWall = dialogView.findViewById(R.id.tv_Apply_Wallpaper);
        LinearLayout llback = dialogView.findViewById(R.id.ll_back);
        RadioGroup radioGroupOption = dialogView.findViewById(R.id.rg_option);
        dialogBuilder.setView(dialogView);
        dialog = dialogBuilder.create();
        // The dialog uses the DialogAnimation style, a transparent background and no title bar. It
        // is anchored to the bottom of the screen, raised by 100 pixels.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams wlp = dialog.getWindow().getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.x = 0;
        wlp.y = 100;
        dialog.show();
        // The apply button gets a handler holding the radio group, so the checked option is read
        // at click time rather than now.
        tvSetWall.setOnClickListener(new WallpaperApplyHandler(radioGroupOption));

        llback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * The options dialog's apply button: loads the full image at screen size and sets it according
     * to the checked option.
     */
    public class WallpaperApplyHandler implements View.OnClickListener {
        /**
         * Kept so the nested task can reach the options dialog as activity.dialog, apart from its
         * own loading dialog.
         */
        public final WallpaperDetailsActivity activity = WallpaperDetailsActivity.this;
        public final RadioGroup radioGroupOption;

        public WallpaperApplyHandler(RadioGroup radioGroupOption) {
            this.radioGroupOption = radioGroupOption;
        }

        @Override
        public void onClick(View view) {
            // The option's label text, not its id, later decides where the wallpaper is applied.
            int selectid = radioGroupOption.getCheckedRadioButtonId();
            RadioButton selectedOption = radioGroupOption.findViewById(selectid);
            ToastUtils.show(WallpaperDetailsActivity.this, "Wallpaper Applying...\nPlease wait...", Toast.LENGTH_LONG, 5);
            // This loading dialog stays up until the load fails or one branch of
            // WallpaperApplyTask dismisses it.
            final AlertDialog loadingDialog = new LoadingDialog(WallpaperDetailsActivity.this, R.style.LoadingDialog);
            loadingDialog.show();

            // The screen's pixel size becomes Glide's target size, so a 1080 by 2400 display asks
            // for an image at 1080 by 2400.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
            int height = displayMetrics.heightPixels;
            int width = displayMetrics.widthPixels;

            // Spaces in the URL are encoded as %20 before loading.
            RequestBuilder<Drawable> requestBuilder = Glide.with(WallpaperDetailsActivity.this)
                    .load(wallpaperUrl.replace(" ", "%20"))
                    .override(width, height);
            CustomTarget<Drawable> bitmapTarget = new WallpaperApplyTask(selectedOption, loadingDialog);

            requestBuilder.into(bitmapTarget);
        }

        /**
         * Sets the loaded image on the screen the checked option names. outer is this handler;
         * dialog is the loading dialog, activity.dialog the options dialog.
         */
        public class WallpaperApplyTask extends CustomTarget<Drawable> {
            public final WallpaperApplyHandler outer = WallpaperApplyHandler.this;
            public final AlertDialog dialog;
            public final RadioButton selectedOption;

            public WallpaperApplyTask(RadioButton selectedOption, AlertDialog dialog) {
                this.selectedOption = selectedOption;
                this.dialog = dialog;
            }

            @Override
            public void onLoadFailed(Drawable drawable) {
                dialog.dismiss();
                ToastUtils.show(WallpaperDetailsActivity.this, "Wallpaper not set.", Toast.LENGTH_LONG,3);
            }

            /**
             * Reached on the main thread once Glide has the image, which is taken as a
             * BitmapDrawable to get its pixels.
             */
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                // "Home Screen" sets the image on a new thread and posts
                // HomeWallpaperAppliedRunnable two seconds later. "Lock Screen" applies it only to
                // the lock screen on this thread. Any other label hands it to
                // SetWallpaperDismissRunnable on a new thread, leaving the loading dialog for that
                // runnable.
                if (selectedOption.getText().equals("Home Screen")) {
                    try {
                        activity.dialog.dismiss();
                        new Thread(new SetWallpaperRunnable(this, bitmap)).start();
                        new Handler(Looper.getMainLooper()).postDelayed(new HomeWallpaperAppliedRunnable(this), 2000);
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                        dialog.dismiss();
                        ToastUtils.show(WallpaperDetailsActivity.this, "Wallpaper not set.", Toast.LENGTH_LONG,3);
                    }
                } else if (selectedOption.getText().equals("Lock Screen")) {
                    try {
                        activity.dialog.dismiss();
                        // A null crop rectangle uses the whole bitmap. true allows backup, and
                        // FLAG_LOCK limits the change to the lock screen.
                        WallpaperManager.getInstance(WallpaperDetailsActivity.this).setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
                        new Handler(Looper.getMainLooper()).postDelayed(new LockWallpaperAppliedRunnable(this), 2000);
                        dialog.dismiss();
                    } catch (IOException e) {
                        e.printStackTrace();
                        dialog.dismiss();
                        ToastUtils.show(WallpaperDetailsActivity.this, "Wallpaper not set.", Toast.LENGTH_LONG,3);
                    }
                } else {
                    activity.dialog.dismiss();
                    new Thread(new SetWallpaperDismissRunnable(this, bitmap)).start();
                }
            }

            /**
             * Nothing is released here, since the bitmap was already handed to the runnable or
             * WallpaperManager.
             */
            @Override
            public void onLoadCleared(Drawable drawable) {
            }
        }
    }

    /**
     * Downloads one image URL into Downloads/AI-Wallpapers under the same file-name rule as the
     * download button's existence check, with a 0 to 100 progress dialog.
     */
    public class DownloadTask extends AsyncTask<String, Integer, String> {

        public ProgressDialog progressDialog;
        public String url;

        public DownloadTask(String url) {
            this.url = url;
        }

        @Override
        public void onPreExecute() {
            progressDialog = new ProgressDialog(WallpaperDetailsActivity.this);
            progressDialog.setTitle("Download in progress...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMax(100);
            progressDialog.setProgress(0);
            progressDialog.show();
        }
        @Override
        public String doInBackground(String... params) {
            // Set from the worker thread at the start of the download, so a later back press shows
            // the interstitial.
            returnFromAction = true;
            String data = "";
            String downloadFileUrl = url;
            Log.i("Info: path", url);

            Uri uri = Uri.parse(downloadFileUrl);
            String fileName = uri.getLastPathSegment();
            File input_file = null;
            try {
                URL url = new URL(downloadFileUrl);
                URLConnection urlConnection = url.openConnection();
                urlConnection.connect();

                // The first connection is used only for this length. It is -1 when the server does
                // not send one.
                int file_length = urlConnection.getContentLength();
                // The folder is created if needed, and an empty target file is created before
                // writing starts.
                File new_folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/AI-Wallpapers/");
                if(!new_folder.exists()) {
                    new_folder.mkdirs();
                }

                input_file = new File(new_folder, fileName + ".jpg");
                if(!input_file.exists()) {
                    input_file.createNewFile();
                }
                Log.e("file_path_new : ",input_file.getAbsolutePath() + "");
                // url.openStream() opens a second connection; the first one only supplies the
                // content length. Both streams are closed on every path.
                try (OutputStream outputStream = new FileOutputStream(input_file);
                     InputStream inputStream = new BufferedInputStream(url.openStream(), 8192)) {
                    byte[] buff = new byte[1024];
                    int j = 0;
                    long total = 0;
                    while((j = inputStream.read(buff)) != -1) {
                        total+=j;
                        // total is a long, so total*100 does not overflow an int. For example,
                        // 512,000 bytes read of 2,048,000 gives progress 25.
                        int progress = (int) (total*100/file_length);
                        outputStream.write(buff, 0, j);

                        // Update the progress dialog
                        publishProgress(progress);
                        Log.i("Info", "Progress: " + Integer.toString(progress));
                    }
                }
                Log.i("Info", "file_length: " + Integer.toString(file_length));
                data = "Download complete.";

            } catch (MalformedURLException e) {
                e.printStackTrace();
                data = "Download failed." ;
            } catch (IOException e) {
                e.printStackTrace();
                data = "Download failed." ;
                // A partly written file is removed, so it is not taken for a finished download.
                if (input_file != null) {
                    input_file.delete();
                }
            }
            return data;
        }

        @Override
        public void onProgressUpdate(Integer... values) {

            // Update the progress dialog
            progressDialog.setProgress(values[0]);
        }

        @Override
        public void onPostExecute(String result) {

            // The progress dialog is dismissed only while the activity, both through the weak
            // reference and directly, is not finishing.
            if (weakActivity != null && weakActivity.get() != null && !weakActivity.get().isFinishing()) {
                if(!isFinishing()) {
                    progressDialog.dismiss();
                }
            }
            // The folder is handed to the media scanner so the saved image shows up in gallery
            // apps.
            String[] paths = { "/storage/emulated/0/Download/AI-Wallpapers/" };
            MediaScannerConnection.scanFile(WallpaperDetailsActivity.this, paths, null, new MediaScanListener(this));

            // The result toast uses the application context, so it is still shown after the screen
            // has closed.
            ToastUtils.show(getApplicationContext(), result, Toast.LENGTH_LONG, 1);
            Log.e("DownloadResult : ", result + "");
            // After a completed download the set-wallpaper dialog is offered; showOptionsDialog
            // returns early if the screen is finishing.
            if ("Download complete.".equals(result)) {
                showOptionsDialog(R.layout.dialog_ask_set_wallpapers);
            }
        }
    }
}
