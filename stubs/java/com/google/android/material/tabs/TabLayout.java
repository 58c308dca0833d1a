// Stand-in for Material TabLayout (com.google.android.material.tabs.TabLayout): a row of tabs that follows and drives a ViewPager.
package com.google.android.material.tabs;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * Unlike Material's, this row of tabs does not scroll and draws no indicator; the selected tab is
 * only marked selected and bold.
 */
public class TabLayout extends LinearLayout {
    public static class Tab {
        final TextView view;

        Tab(Context context) {
            view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
            view.setPadding(pad, pad, pad, pad);
        }

        public Tab setText(CharSequence text) {
            view.setText(text);
            return this;
        }
    }

    // The tabs, in order.
    private final ArrayList<Tab> tabs = new ArrayList<>();
    private ViewPager pager;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    // Not yet added.
    public Tab newTab() {
        return new Tab(getContext());
    }

    // Add tab at the end.
    public void addTab(Tab tab) {
        addTab(tab, tabs.isEmpty());
    }

    public void addTab(final Tab tab, boolean setSelected) {
        tabs.add(tab);
        addView(tab.view, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        tab.view.setOnClickListener(v -> select(tabs.indexOf(tab)));
        if (setSelected) {
            select(tabs.size() - 1);
        }
    }

    /**
     * Material also removes its listeners from a previous pager, rebuilds the tabs when the
     * adapter's data changes, and detaches on a null pager; this stub does none of these, and a
     * null pager throws.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        if (viewPager != pager) {
            pager = viewPager;
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageSelected(int position) {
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
        FragmentPagerAdapter adapter = pager.getAdapter();
        if (adapter == null) {
            return;
        }
        removeAllViews();
        tabs.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            addTab(newTab().setText(adapter.getPageTitle(i)), false);
        }
        mark(pager.getCurrentItem());
    }

    private void select(int index) {
        mark(index);
        if (pager != null && pager.getAdapter() != null) {
            pager.setCurrentItem(index, true);
        }
    }

    private void mark(int index) {
        for (int i = 0; i < tabs.size(); i++) {
            TextView view = tabs.get(i).view;
            view.setSelected(i == index);
            view.setTypeface(null, i == index ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
