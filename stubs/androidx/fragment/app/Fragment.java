package androidx.fragment.app;

/**
 * Stand-in for AndroidX's Fragment: the platform's android.app.Fragment, whose FragmentManager
 * routes the lifecycle, activity results and permission results to it.
 */
public class Fragment extends android.app.Fragment {
}
