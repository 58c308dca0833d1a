package app.wallpaper.core.common.base.alarm;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.BitmapFactory;

import app.alarm.PrefsHolder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

/**
 * The auto-changer's work, run by AlarmReceiver on its own thread: picks one of the downloaded
 * wallpapers that AutoWallpaperFragment lists and sets it with WallpaperManager. An empty or
 * missing folder changes nothing.
 */
public class AlarmTask implements Runnable {
    public final PrefsHolder holder;
    public final Context context;

    public AlarmTask(PrefsHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }

    @Override
    public void run() {
        // Same folder and suffix filter as AutoWallpaperFragment.listImages.
        ArrayList<File> images = new ArrayList<>();
        File[] files = new File("/storage/emulated/0/Download/AI-Wallpapers/").listFiles();
        if (files != null) {
            for (File image : files) {
                if (image.getName().endsWith(".jpg") || image.getName().endsWith(".png") || image.getName().endsWith(".jpeg")) {
                    images.add(image);
                }
            }
        }
        if (images.isEmpty()) {
            return;
        }
        File image = images.get(new Random().nextInt(images.size()));
        try {
            WallpaperManager.getInstance(context).setBitmap(BitmapFactory.decodeFile(image.getAbsolutePath()));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
