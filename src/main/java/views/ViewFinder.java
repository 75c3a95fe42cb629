package views;

import android.view.View;
import android.view.ViewGroup;

public class ViewFinder {

    /**
     * The view with this id below one of rootView's direct children (rootView itself is not
     * matched), or null.
     */
    public static View findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
