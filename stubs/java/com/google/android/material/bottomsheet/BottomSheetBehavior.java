// Stand-in for Material BottomSheetBehavior (com.google.android.material.bottomsheet.BottomSheetBehavior): sets how much of a bottom sheet shows.
package com.google.android.material.bottomsheet;

import android.view.View;
import android.view.ViewGroup;

public class BottomSheetBehavior {
    public static final int STATE_EXPANDED = 3;

    private final View sheet;
    private int peekHeight;

    private BottomSheetBehavior(View sheet) {
        this.sheet = sheet;
    }

    // A behaviour over this sheet view.
    public static BottomSheetBehavior from(View sheet) {
        return new BottomSheetBehavior(sheet);
    }

    // What a collapsed sheet shows.
    public void setPeekHeight(int height) {
        peekHeight = height;
    }

    // Expanded shows the whole sheet; any other state collapses it to the peek height.
    public void setState(int state) {
        ViewGroup.LayoutParams lp = sheet.getLayoutParams();
        lp.height = state == STATE_EXPANDED ? ViewGroup.LayoutParams.WRAP_CONTENT : peekHeight;
        sheet.setLayoutParams(lp);
    }
}
