package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndroidX's FragmentManager, over the activity's platform FragmentManager.
 */
public class FragmentManager {

    public final android.app.FragmentManager platform;

    public FragmentManager(android.app.FragmentManager platform) {
        this.platform = platform;
    }

    /** The fragments currently added. */
    public List<Fragment> getFragments() {
        List<Fragment> added = new ArrayList<>();
        for (android.app.Fragment fragment : platform.getFragments()) {
            if (fragment instanceof Fragment) {
                added.add((Fragment) fragment);
            }
        }
        return added;
    }

    /** The platform's back stack; no transaction here is added to it. */
    public int getBackStackEntryCount() {
        return platform.getBackStackEntryCount();
    }

    public void popBackStack() {
        platform.popBackStack();
    }
}
