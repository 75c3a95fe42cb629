package androidx.fragment.app;

import android.view.ViewGroup;

/**
 * Stand-in for AndroidX's FragmentPagerAdapter: serves a ViewPager one Fragment per page. A
 * page's fragment is added to the pager through the platform FragmentManager the first time it
 * is shown; after that it is shown and hidden.
 */
public abstract class FragmentPagerAdapter {

    public final FragmentManager fragmentManager;

    public FragmentPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    /** Shows the page at position in the container and hides the other pages. */
    public void showPage(ViewGroup container, int position) {
        android.app.FragmentTransaction transaction = fragmentManager.platform.beginTransaction();
        for (int i = 0; i < getCount(); i++) {
            Fragment page = getItem(i);
            if (i != position) {
                // Only added pages: a hide before the add would keep the page hidden once added.
                if (page.isAdded()) {
                    transaction.hide(page);
                }
            } else if (page.isAdded()) {
                transaction.show(page);
            } else {
                transaction.add(container.getId(), page);
            }
        }
        // At once, so that isAdded() is true before the next page change.
        transaction.commitNow();
    }
}
