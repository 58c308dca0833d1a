// Stand-in for Material NavigationView (com.google.android.material.navigation.NavigationView): a drawer panel whose first XML child is its header, kept in h.c.
package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class NavigationView extends FrameLayout {
    // Holds the header layout.
    public static class Presenter {
        public final LinearLayout c;

        Presenter(Context context) {
            c = new LinearLayout(context);
            c.setOrientation(LinearLayout.VERTICAL);
        }
    }

    public final Presenter h;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        h = new Presenter(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View header = getChildAt(0);
        if (header != null) {
            removeView(header);
            h.c.addView(header);
        }
        addView(h.c, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
