/*
 * Screen for the automatic wallpaper changer. It shows the images saved in a fixed download folder
 * as a three-column grid, each with a delete button. A switch state and an interval label are kept
 * in AdConfigStore. Pressing apply converts the label to minutes and either schedules the alarm
 * through AlarmHelper or cancels it. The wallpapers list is shared by the fragment and its inner
 * adapter, and it is rebuilt from disk on resume and after each delete.
 */
package app.wallpaper.list;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.formats.NativeAd;
import com.live.next.level.wallpaper.R;

import app.alarm.AlarmHelper;
import app.ads.interstitial.InterstitialAdManager;
import app.wallpaper.data.AdConfigStore;
import app.toast.ToastUtils;
import cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public class AutoWallpaperFragment extends Fragment {

    public static final int DEFAULT_VALUE = 0;
    public RecyclerView recyclerView;
    public ArrayList<Object> wallpapers;
    public WallpaperAdapter adapter;
    public GridLayoutManager layoutManager;
    public String wallpaperDir;
    public LinearLayout workLayout;

    /**
     * Builds the list from the directory's direct entries, keeping names ending in .jpg, .png or
     * .jpeg.
     */
    public final ArrayList<Object> listImages(File directory) {
        ArrayList<Object> images = new ArrayList<>();
        File[] files = directory.listFiles();
        // listFiles returns null for a missing or unreadable directory, which yields an empty list
        // rather than null.
        if (files != null) {
            for (File image : files) {
                // The match is case-sensitive, so photo.jpg is kept while photo.JPG is skipped.
                if (image.getName().endsWith(".jpg") || image.getName().endsWith(".png") || image.getName().endsWith(".jpeg")) {
                    // contains compares File paths, so no path is added twice.
                    if (!images.contains(image)) {
                        images.add(image);
                    }
                }
            }
        }
        return images;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_auto_wallpaper_changer, container, false);
        final AdConfigStore configStore = AdConfigStore.getInstance(getActivity());

        wallpaperDir = "/storage/emulated/0/Download/AI-Wallpapers/";
        LinearLayout intervalContainer = view.findViewById(R.id.ll_interval);
        intervalContainer.setVisibility(View.VISIBLE);


        final Spinner timeInterval = view.findViewById(R.id.spn_time_interval);
        // These labels must match the strings compared in the apply handler, which maps them to
        // minutes.
        String[] timeIntervalAdapter = {"5 Minutes", "10 Minutes", "15 Minutes", "30 Minutes", "1 Hours", "2 Hours", "6 Hours", "12 Hours"};
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_text, timeIntervalAdapter);
        spinnerAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown);
        timeInterval.setAdapter(spinnerAdapter);

        final Switch check_switch = view.findViewById(R.id.switch1);
        TextView apply = view.findViewById(R.id.tv_apply);
        recyclerView = view.findViewById(R.id.rv_double_wallpaper);

        recyclerView.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(layoutManager);
        // The list is filled before the adapter is created, and the adapter reads this field on
        // every call.
        wallpapers = listImages(new File(wallpaperDir));

        InterstitialAdManager.getInstance();
        adapter = new WallpaperAdapter(getActivity());
        recyclerView.setAdapter(adapter);

        LinearLayout ll_how_it_work = view.findViewById(R.id.ll_how_it_work);
        Button btn_how_it_works = view.findViewById(R.id.btn_how_it_works);


        // The how-it-works panel is hidden only when at least one image is found.
        if (wallpapers != null && wallpapers.size() > 0) {
            ll_how_it_work.setVisibility(View.GONE);
        }

        // The switch value is stored as a string. A null or empty value leaves the switch at its
        // layout default, "true" checks it, and any other value unchecks it.
        String switch_show = configStore.prefs.getString("check_switch", null);
        if (!TextUtils.isEmpty(switch_show)) {
            if (switch_show.equals("true") || switch_show.equals(true)) {
                check_switch.setChecked(true);
            } else {
                check_switch.setChecked(false);
            }
        }

        // Attached after the stored state is restored, so restoring does not write back. A toggle
        // only saves the string; nothing is scheduled until apply is pressed.
        check_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    configStore.put("check_switch", "true");
                } else {
                    configStore.put("check_switch", "false");
                }
            }
        });

        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any label that matches none of the branches below falls through to 720 minutes.
                String intervalTime = timeInterval.getSelectedItem() + "";
                // Scheduling needs at least two images. With zero or one, the else branch turns
                // the switch off.
                if (wallpapers != null && wallpapers.size() > 1) {

                    int time;
                    // Maps labels to minutes. For example, "2 Hours" gives 120, which
                    // scheduleAlarm turns into 7200000 ms.
                    if (TextUtils.isEmpty(intervalTime) || intervalTime.equals("5 Minutes")) {
                        time = 5;
                    } else if (intervalTime.equals("10 Minutes")) {
                        time = 10;
                    } else if (intervalTime.equals("15 Minutes")) {
                        time = 15;
                    } else if (intervalTime.equals("30 Minutes")) {
                        time = 30;
                    } else if (intervalTime.equals("1 Hours")) {
                        time = 60;
                    } else if (intervalTime.equals("2 Hours")) {
                        time = 120;
                    } else if (intervalTime.equals("6 Hours")) {
                        time = 360;
                    } else {
                        time = 720;
                    }
                    // When the switch is on, the chosen label is saved under "interval" and a
                    // single alarm is set time minutes ahead. scheduleAlarm first replaces any
                    // alarm already set.
                    if (check_switch.isChecked()) {
                        Log.i("Time : ", "" + time);
                        configStore.put("interval", "" + timeInterval.getSelectedItem());
                        AlarmHelper.scheduleAlarm(getActivity(), time);
                        ToastUtils.show(getActivity(), "Auto Wallpaper Apply...", Toast.LENGTH_LONG, 1);
                    } else {
                        AlarmHelper.cancelAlarm(getActivity(), AlarmHelper.AutoWallpaperChangerAction);
                        ToastUtils.show(getActivity(), "Auto Wallpaper Disable...", Toast.LENGTH_LONG, 1);
                    }
                } else {
                    ToastUtils.show(getActivity(), "Please Download more then 2 Wallpaper And then Apply ...", Toast.LENGTH_LONG, 3);
                    // setChecked on the next line also fires the change listener, which stores
                    // "false" again.
                    configStore.put("check_switch", "false");
                    check_switch.setChecked(false);
                }


            }
        });

        workLayout = view.findViewById(R.id.ll_work);
        workLayout.setVisibility(View.VISIBLE);
        workLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog cannot be cancelled, so only the OK button closes it.
                Dialog dialog = new Dialog(getActivity());
                dialog.getWindow().getAttributes().windowAnimations = R.style.Live_Wallpaper_DialogAnimation;
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.dialog_how_it_work);

                TextView okBtn = dialog.findViewById(R.id.tv_ok);
                okBtn.setOnClickListener(new DismissClickListener(AutoWallpaperFragment.this, dialog));
                dialog.show();
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        // Rescans on each resume so that files added or removed while the fragment was away show
        // up. The adapter already exists because onCreateView runs before onResume.
        wallpapers = listImages(new File(wallpaperDir));
        adapter.notifyDataSetChanged();
        super.onResume();
    }

    /**
     * Inner adapter that reads the fragment's wallpapers field directly, so reassigning that field
     * and then calling notifyDataSetChanged refreshes the grid.
     */
    public class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public Activity activity;

        public WallpaperAdapter(Activity activity) {
            this.activity = activity;
        }

        @Override
        public int getItemViewType(int position) {

            // Returns 1 only for NativeAd entries and 0 otherwise; listImages only adds File
            // entries.
            if (wallpapers.get(position) instanceof NativeAd) {
                return 1;
            }

            return 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every view type inflates item_photo into a PhotoViewHolder.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo, parent, false);
            return new PhotoViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof PhotoViewHolder) {

                PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
                final File file;
                // Each entry is cast to File, so any other entry type throws ClassCastException
                // here.
                file = (File) wallpapers.get(position);

                // Fails with NullPointerException before Glide starts if the adapter was built
                // without an activity.
                Objects.requireNonNull(this.activity,
                        "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                Glide.with(this.activity).load(file.getAbsolutePath()).into(photoViewHolder.photoView);
                photoViewHolder.playView.setVisibility(View.VISIBLE);
                // The overlay icon is reused as a delete button with the remove drawable.
                photoViewHolder.playView.setImageResource(R.drawable.ic_remove);
                photoViewHolder.playView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The path is captured at bind time and used by the confirm handler.
                        final String path = file.getAbsolutePath();
                        SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
                        dialog.setTitleText("Are you sure?");
                        dialog.setContentText("Are you sure you want to delete this Wallpaper?");
                        dialog.setConfirmText("Delete!");
                        SweetAlertDialog.OnSweetClickListener onclick = new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog dialog) {
                                // The result of delete is ignored. The list is then rescanned from
                                // disk, so the grid shows whatever is actually left.
                                new File(path).delete();
                                dialog.dismissWithAnimation();
                                wallpapers = listImages(new File(wallpaperDir));
                                adapter.notifyDataSetChanged();

                                // Once no images remain, the stored switch is set to false and the
                                // alarm is cancelled, which stops the changer.
                                if (wallpapers == null || wallpapers.size() == 0) {
                                    AdConfigStore configStore = AdConfigStore.getInstance(getActivity());
                                    configStore.put("check_switch", "false");
                                    AlarmHelper.cancelAlarm(getActivity(), AlarmHelper.AutoWallpaperChangerAction);
                                }

                            }
                        };
                        dialog.setConfirmClickListener(onclick);
                        SweetAlertDialog.OnSweetClickListener onclickCancel = new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog dialog) {
                                dialog.dismissWithAnimation();
                            }
                        };
                        dialog.setCancelText("Cancel");
                        dialog.setCancelClickListener(onclickCancel);
                        dialog.show();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // wallpapers is never null here, because listImages always returns a list.
            return wallpapers.size();
        }

        /**
         * Holds the thumbnail view and the overlay icon used as the delete button.
         */
        public class PhotoViewHolder extends RecyclerView.ViewHolder {

            public ImageView photoView;
            public ImageView playView;

            public PhotoViewHolder(View view) {
                super(view);
                photoView = view.findViewById(R.id.imv_wallpaper);
                playView = view.findViewById(R.id.imv_play);
            }
        }

    }
}
