// Stand-in for AndroidX ViewPager (androidx.viewpager.widget.ViewPager): shows the current page's fragment, keeping nearby pages' views alive.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import d.o.b.x;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    // Page change listener: a = scrolled, b = scroll state changed, c = page selected.
    public interface i_2 {
        void a(int position, float positionOffset, int positionOffsetPixels);

        void b(int state);

        void c(int position);
    }

    // Populate-pending flag; callers clear it before x(..).
    public boolean w;
    private x adapter;
    private int current;
    private int offscreenLimit = 1;
    private final List<Fragment> pages = new ArrayList<>();
    private final List<i_2> listeners = new ArrayList<>();
    private final List<Runnable> adapterListeners = new ArrayList<>();

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(x newAdapter) {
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

    public x getAdapter() {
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

    // Set current item.
    public void w(int item, boolean smoothScroll) {
        w = false;
        x(item, smoothScroll, false, 0);
    }

    // Set current item: nothing to do when the item is unchanged and not forced.
    public void x(int item, boolean smoothScroll, boolean always, int velocity) {
        if (adapter == null || adapter.c() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.c() - 1));
        if (!always && item == current && !pages.isEmpty()) {
            return;
        }
        boolean changed = item != current;
        current = item;
        populate();
        if (changed) {
            for (i_2 listener : new ArrayList<>(listeners)) {
                listener.c(item);
            }
        }
    }

    // Add page change listener.
    public void b(i_2 listener) {
        listeners.add(listener);
    }

    private void populate() {
        if (adapter == null) {
            return;
        }
        int count = adapter.c();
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
