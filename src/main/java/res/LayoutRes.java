package res;

import com.selrovio.replacephone.R;

/** Layout of the bottom navigation (SeNavigation). */
public final class LayoutRes {
    public static final int navigation_main_layout = R.layout.navigation_main_layout;
}
