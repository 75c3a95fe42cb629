package h;

import android.content.Context;
import android.view.ContextThemeWrapper;

/** Stand-in for androidx's ContextThemeWrapper (obfuscated): a theme wrapper that keeps its theme id in a. */
public class c_2 extends ContextThemeWrapper {

    public final int a;

    public c_2(Context base, int themeResId) {
        super(base, themeResId);
        a = themeResId;
    }
}
