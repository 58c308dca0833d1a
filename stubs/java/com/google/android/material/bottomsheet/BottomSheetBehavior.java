// Stand-in for Material BottomSheetBehavior (com.google.android.material.bottomsheet.BottomSheetBehavior): sets how much of a bottom sheet shows.
package com.google.android.material.bottomsheet;

import android.view.View;
import android.view.ViewGroup;

public class BottomSheetBehavior {
    private final View sheet;
    private int peekHeight;

    private BottomSheetBehavior(View sheet) {
        this.sheet = sheet;
    }

    // From: a behaviour over this sheet view.
    public static BottomSheetBehavior G(View sheet) {
        return new BottomSheetBehavior(sheet);
    }

    // Set peek height (what a collapsed sheet shows).
    public void K(int height) {
        peekHeight = height;
    }

    // Set state: 3 = expanded (the whole sheet shows), any other = collapsed to the peek height.
    public void L(int state) {
        ViewGroup.LayoutParams lp = sheet.getLayoutParams();
        lp.height = state == 3 ? ViewGroup.LayoutParams.WRAP_CONTENT : peekHeight;
        sheet.setLayoutParams(lp);
    }
}
