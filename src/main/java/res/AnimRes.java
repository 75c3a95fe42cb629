package res;

import com.selrovio.replacephone.R;

/** Animations of the bottom navigation (SeNavigation). */
public final class AnimRes {
    public static final int main_navig_show = R.anim.main_navig_show;
    public static final int main_navig_hide = R.anim.main_navig_hide;
}
