package androidx.fragment.app;

/**
 * Stand-in for AndroidX's BackStackRecord: a transaction handed on to a platform
 * android.app.FragmentTransaction of the manager's activity.
 */
public class BackStackRecord extends FragmentTransaction {

    public final android.app.FragmentTransaction platform;

    public BackStackRecord(FragmentManager manager) {
        platform = manager.platform.beginTransaction();
    }

    @Override
    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        platform.replace(containerViewId, fragment);
        return this;
    }

    @Override
    public FragmentTransaction show(Fragment fragment) {
        platform.show(fragment);
        return this;
    }

    @Override
    public int commit() {
        return platform.commit();
    }
}
