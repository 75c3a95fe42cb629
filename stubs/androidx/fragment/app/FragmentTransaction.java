package androidx.fragment.app;

/**
 * Stand-in for AndroidX's FragmentTransaction: replace (f), show (h) and commit (c).
 */
public abstract class FragmentTransaction {

    public abstract FragmentTransaction f(int containerViewId, Fragment fragment);

    public abstract FragmentTransaction h(Fragment fragment);

    public abstract int c();
}
