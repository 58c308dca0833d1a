// Stand-in for the AndroidX FragmentPagerAdapter (androidx.fragment.app.FragmentPagerAdapter, obfuscated d.o.b.x): pages of a ViewPager backed by fragments.
package d.o.b;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class x {
    private final q fragmentManager;

    public x(q fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    // Page count.
    public abstract int c();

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
