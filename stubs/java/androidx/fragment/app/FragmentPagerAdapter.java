// Stand-in for the AndroidX FragmentPagerAdapter (androidx.fragment.app.FragmentPagerAdapter): pages of a ViewPager backed by fragments.
package androidx.fragment.app;

import android.view.ViewGroup;

public abstract class FragmentPagerAdapter {
    private final FragmentManager fragmentManager;

    public FragmentPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract int getCount();

    public abstract Fragment getItem(int position);

    public CharSequence getPageTitle(int position) {
        return null;
    }

    // Pager side: shows the page's fragment view in the pager.
    public Fragment instantiateItem(ViewGroup container, int position) {
        Fragment fragment = getItem(position);
        fragmentManager.attach(fragment, container);
        return fragment;
    }

    // Pager side: destroys the page's fragment view.
    public void destroyItem(ViewGroup container, int position, Object page) {
        fragmentManager.detach((Fragment) page);
    }
}
