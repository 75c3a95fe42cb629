package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndroidX's FragmentManager, over the activity's platform FragmentManager.
 */
public class FragmentManager {

    public final android.app.FragmentManager platform;
    /** The back stack. No caller adds a transaction to it, so it stays empty. */
    public ArrayList<BackStackRecord> mBackStack = new ArrayList<>();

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

    /** Performs op on the platform's back stack. allowStateLoss is left to the platform's own check. */
    public void enqueueAction(PopBackStackState op, boolean allowStateLoss) {
        if (op.id >= 0) {
            platform.popBackStack(op.id, op.flags);
        } else {
            platform.popBackStack(op.name, op.flags);
        }
    }

    /** A pop of the back stack down to the entry named or numbered (null and -1: the top one). */
    public class PopBackStackState {
        public final String name;
        public final int id;
        public final int flags;

        public PopBackStackState(String name, int id, int flags) {
            this.name = name;
            this.id = id;
            this.flags = flags;
        }
    }
}
