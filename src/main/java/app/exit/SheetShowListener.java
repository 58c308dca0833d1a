package app.exit;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.karumi.dexter.R;

/**
 * Show listener that opens a BottomSheetDialog fully expanded. It has no state, so the single
 * INSTANCE can be shared across dialogs.
 */
public final class SheetShowListener implements DialogInterface.OnShowListener {
    public static final SheetShowListener INSTANCE = new SheetShowListener();

    @Override
    public final void onShow(DialogInterface dialog) {
        // The dialog must be a BottomSheetDialog whose content has a design_bottom_sheet FrameLayout, or the
        // cast or lookup fails.
        FrameLayout frameLayout = (FrameLayout) ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior behaviour = BottomSheetBehavior.from(frameLayout);
        // Sets the peek height to the full screen height in pixels, for example 2400 on a
        // 1080×2400 display, so even the collapsed state shows the whole sheet.
        behaviour.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
        behaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

}
