/*
 * Backs the main screen's pager with a fragment list that the caller supplies. The page count is
 * read from that list on every call, so a change to the list needs the adapter to be notified
 * before the pager sees it.
 */
package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter of the main screen: page i is fragments.get(i).
 */
public class FragmentAdapter extends FragmentPagerAdapter {

    /**
     * This is the caller's list, held by reference. getItem indexes it directly, so a position
     * past its end throws.
     */
    public List<Fragment> fragments;

    public FragmentAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
