package com.live.next.level.AiWally.AdModule.NativeAds;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Frame that shows a native ad: setNativeAd keeps the ad and shows a plain "Ad" label for it.
 */
public class TemplateView extends FrameLayout {
    public NativeAd nativeAd;
    public final TextView label;

    public TemplateView(Context context) {
        this(context, null);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        label = new TextView(context);
        addView(label);
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        label.setText("Ad");
    }
}
