// Stand-in for Material NavigationView (com.google.android.material.navigation.NavigationView): a drawer panel whose first XML child is its header.
package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * The app:headerLayout and app:menu attributes are ignored here, unlike Material, which inflates
 * the header and the menu items from them.
 */
public class NavigationView extends FrameLayout {
    // Holds the header layout.
    public static class Presenter {
        public final LinearLayout headerLayout;

        Presenter(Context context) {
            headerLayout = new LinearLayout(context);
            headerLayout.setOrientation(LinearLayout.VERTICAL);
        }
    }

    private final Presenter presenter;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        presenter = new Presenter(context);
    }

    public View getHeaderView(int index) {
        return presenter.headerLayout.getChildAt(index);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View header = getChildAt(0);
        if (header != null) {
            removeView(header);
            presenter.headerLayout.addView(header);
        }
        addView(presenter.headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
