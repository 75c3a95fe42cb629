package app.parser;

import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * View binding of the three main tabs: fragment_home, main_fragment (transfer records) and
 * fragment_about. Each starts with the FrameLayout that holds its banner.
 */
public final class PageBinding {
    public final RelativeLayout root;
    public ListView listView;
    public GridView gridView;

    /** fragment_home: the send-file and pick-data entries and the receive card. */
    public PageBinding(RelativeLayout root, FrameLayout banner, TextView file, TextView media, CardView multi) {
        this.root = root;
    }

    /** fragment_about: the feedback, terms and privacy rows. */
    public PageBinding(RelativeLayout root, FrameLayout banner, LinearLayout feedback, LinearLayout term, LinearLayout privacy) {
        this.root = root;
    }

    /** main_fragment: the record list, the category grid above it and the layout holding both. */
    public PageBinding(RelativeLayout root, FrameLayout banner, ListView listView, GridView gridView, LinearLayout body) {
        this.root = root;
        this.listView = listView;
        this.gridView = gridView;
    }

    public RelativeLayout getRoot() {
        return root;
    }
}
