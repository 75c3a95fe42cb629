package androidx.fragment.app;

/**
 * Stand-in for AndroidX's FragmentTransaction: replace, show and commit.
 */
public abstract class FragmentTransaction {

    public abstract FragmentTransaction replace(int containerViewId, Fragment fragment);

    public abstract FragmentTransaction show(Fragment fragment);

    public abstract int commit();
}
