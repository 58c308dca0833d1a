// Stand-in for Material TabLayout (com.google.android.material.tabs.TabLayout): a row of tabs that follows and drives a ViewPager.
package com.google.android.material.tabs;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import d.o.b.x;

import java.util.ArrayList;

public class TabLayout extends LinearLayout {
    // A tab.
    public static class g_2 {
        final TextView view;

        g_2(Context context) {
            view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
            view.setPadding(pad, pad, pad, pad);
        }

        // Set text.
        public g_2 a(CharSequence text) {
            view.setText(text);
            return this;
        }
    }

    // The tabs, in order.
    public final ArrayList<g_2> b_3 = new ArrayList<>();
    private ViewPager pager;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    // New tab (not yet added).
    public g_2 h() {
        return new g_2(getContext());
    }

    // Add tab at the end.
    public void a(final g_2 tab, boolean setSelected) {
        b_3.add(tab);
        addView(tab.view, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        tab.view.setOnClickListener(v -> select(b_3.indexOf(tab)));
        if (setSelected) {
            select(b_3.size() - 1);
        }
    }

    public void setupWithViewPager(ViewPager viewPager) {
        if (viewPager != pager) {
            pager = viewPager;
            viewPager.b(new ViewPager.i_2() {
                @Override
                public void a(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void b(int state) {
                }

                @Override
                public void c(int position) {
                    mark(position);
                }
            });
            viewPager.addOnAdapterChangeListener(this::populate);
        }
        if (viewPager.getAdapter() != null) {
            populate();
        }
    }

    // Rebuilds the tabs from the pager adapter's page titles.
    private void populate() {
        x adapter = pager.getAdapter();
        if (adapter == null) {
            return;
        }
        removeAllViews();
        b_3.clear();
        for (int i = 0; i < adapter.c(); i++) {
            a(h().a(adapter.getPageTitle(i)), false);
        }
        mark(pager.getCurrentItem());
    }

    private void select(int index) {
        mark(index);
        if (pager != null && pager.getAdapter() != null) {
            pager.w(index, true);
        }
    }

    private void mark(int index) {
        for (int i = 0; i < b_3.size(); i++) {
            TextView view = b_3.get(i).view;
            view.setSelected(i == index);
            view.setTypeface(null, i == index ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
