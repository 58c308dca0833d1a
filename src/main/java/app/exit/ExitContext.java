package app.exit;

import android.app.Activity;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.live.next.level.AiWally.WallpaperApplication;

import app.dialog.ExitCallback;

/**
 * Shared state for the exit-sheet listeners: the sheet, the calling activity, the exit callback
 * and a native ad.
 */
public class ExitContext {
    /**
     * Not set by the constructor. It must be assigned before either dismiss listener handles a
     * click, since both call dismiss on it without a null check.
     */
    public BottomSheetDialog dialog;
    public Activity activity;
    public ExitCallback callback;
    public NativeAd nativeAd;

    public ExitContext(Activity activity, ExitCallback exitCallback) {
        this.activity = activity;
        this.callback = exitCallback;
        // The ad is read once, when the object is built.
        this.nativeAd = WallpaperApplication.getNativeAd();
    }

}
