/*
 * Wraps a context in the theme overlay named by the materialThemeOverlay attribute, then reapplies
 * any theme set on the view itself so that this explicit theme wins over the overlay.
 */
package theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.selrovio.replacephone.R;

public class ThemeOverlayHelper {
    public static final int[] themeAttrs = {android.R.attr.theme, R.attr.theme};
    public static final int[] overlayAttrs = {R.attr.materialThemeOverlay};

    public static Context wrapContext(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        int overlayId;
        Context wrappedContext = context;
        // Read the overlay from the view's attributes, falling back to defStyleAttr and
        // defStyleRes; 0 means none is set, and the context is then returned unchanged.
        TypedArray a = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
        overlayId = a.getResourceId(0, 0);
        a.recycle();

        // Only wrap once: a context that is already a ContextThemeWrapper of overlayId is
        // returned as is.
        boolean isAlreadyWrapped = wrappedContext instanceof ContextThemeWrapper
                && ((ContextThemeWrapper) wrappedContext).getThemeResId() == overlayId;

        if (overlayId != 0 && !isAlreadyWrapped) {
            wrappedContext = new ContextThemeWrapper(context, overlayId);
            TypedArray ta = context.obtainStyledAttributes(attrs, themeAttrs);
            int appTheme = ta.getResourceId(0, 0);
            int themeId = ta.getResourceId(1, 0);
            ta.recycle();

            // The android:theme value takes precedence, and the app-namespace theme attribute is
            // used only when the platform one is unset.
            if (appTheme == 0) {
                appTheme = themeId;
            }
            if (appTheme != 0) {
                // Passing force as true lets the view's theme override values the overlay already
                // set.
                wrappedContext.getTheme().applyStyle(appTheme, true);
            }
        }
        return wrappedContext;
    }
}
