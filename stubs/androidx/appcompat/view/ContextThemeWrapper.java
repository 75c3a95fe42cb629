package androidx.appcompat.view;

import android.content.Context;

/** Stand-in for AppCompat's ContextThemeWrapper: a theme wrapper that tells its theme id. */
public class ContextThemeWrapper extends android.view.ContextThemeWrapper {

    private final int themeResId;

    public ContextThemeWrapper(Context base, int themeResId) {
        super(base, themeResId);
        this.themeResId = themeResId;
    }

    @Override
    public int getThemeResId() {
        return themeResId;
    }
}
