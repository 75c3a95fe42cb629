package binding;

import android.view.View;
import android.widget.LinearLayout;

/**
 * View binding of activity_main and activity_multi: the root LinearLayout and the one view it
 * holds (the SeNavigation, or the FrameLayout layout_main that takes the fragments).
 */
public final class LayoutBinding {
    public final LinearLayout root;
    public final View content;

    public LayoutBinding(LinearLayout root, View content) {
        this.root = root;
        this.content = content;
    }
}
