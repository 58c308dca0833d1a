// Stand-in for AndroidX ViewPager (androidx.viewpager.widget.ViewPager): shows the current page's fragment, keeping nearby pages' views alive.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stacks all page views in one FrameLayout and shows only the current one, setting the rest GONE,
 * with no swiping or scroll animation; listeners get only onPageSelected, never onPageScrolled or
 * onPageScrollStateChanged, unlike the AndroidX ViewPager.
 */
public class ViewPager extends FrameLayout {
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageScrollStateChanged(int state);

        void onPageSelected(int position);
    }

    private boolean mPopulatePending;
    private FragmentPagerAdapter adapter;
    private int current;
    private int offscreenLimit = 1;
    private final List<Fragment> pages = new ArrayList<>();
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private final List<Runnable> adapterListeners = new ArrayList<>();

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentPagerAdapter newAdapter) {
        if (adapter != null) {
            for (int i = 0; i < pages.size(); i++) {
                if (pages.get(i) != null) {
                    adapter.destroyItem(this, i, pages.get(i));
                }
            }
        }
        pages.clear();
        adapter = newAdapter;
        current = 0;
        populate();
        for (Runnable r : new ArrayList<>(adapterListeners)) {
            r.run();
        }
    }

    public FragmentPagerAdapter getAdapter() {
        return adapter;
    }

    // Run whenever setAdapter changes the adapter.
    public void addOnAdapterChangeListener(Runnable listener) {
        adapterListeners.add(listener);
    }

    public int getCurrentItem() {
        return current;
    }

    public void setOffscreenPageLimit(int limit) {
        offscreenLimit = Math.max(1, limit);
        populate();
    }

    /**
     * smoothScroll is ignored, and the page switches at once.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        mPopulatePending = false;
        setCurrentItemInternal(item, smoothScroll, false, 0);
    }

    // Nothing to do when the item is unchanged and not forced.
    private void setCurrentItemInternal(int item, boolean smoothScroll, boolean always, int velocity) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (!always && item == current && !pages.isEmpty()) {
            return;
        }
        boolean changed = item != current;
        current = item;
        populate();
        if (changed) {
            for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
                listener.onPageSelected(item);
            }
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    private void populate() {
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        while (pages.size() < count) {
            pages.add(null);
        }
        for (int i = 0; i < count; i++) {
            boolean keep = Math.abs(i - current) <= offscreenLimit;
            if (keep && pages.get(i) == null) {
                pages.set(i, adapter.instantiateItem(this, i));
            } else if (!keep && pages.get(i) != null) {
                adapter.destroyItem(this, i, pages.get(i));
                pages.set(i, null);
            }
            View view = pages.get(i) == null ? null : pages.get(i).getView();
            if (view != null) {
                view.setVisibility(i == current ? VISIBLE : GONE);
            }
        }
    }
}
