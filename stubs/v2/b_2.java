package v2;

import com.selrovio.replacephone.R;

/** Stand-in for Material's R.attr (obfuscated): the attr ids ThemeOverlayHelper looks up. */
public final class b_2 {
    public static final int theme = R.attr.theme;
    public static final int materialThemeOverlay = R.attr.materialThemeOverlay;
}
