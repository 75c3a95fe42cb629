/*
 * Creates a RelativeLayout on the given context, sets the given view id on it and returns it.
 */
package layout;

import android.content.Context;
import android.widget.RelativeLayout;

public final class LayoutFactory {
    public static RelativeLayout createLayout(Context context, int id) {
        RelativeLayout layout = new RelativeLayout(context);
        layout.setId(id);
        return layout;
    }
}
