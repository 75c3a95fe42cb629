/*
 * Turns a choice in the media chooser into a start of MultiActivity with "index" 1 and the tapped
 * position under "select".
 */
package app.transfer;

import android.content.Intent;

import com.selrovio.replacephone.activity.MultiActivity;

import app.ui.alert.ItemChooserListener;

public class MediaPickListener implements ItemChooserListener {
    public final HomeFragment fragment;
    public MediaPickListener(HomeFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onSelected(Object arg0, int which) {
        // Negative positions start nothing; for example, tapping the third item gives which = 2,
        // which is passed on as "select" 2.
        if (which > -1) {
            fragment.startActivity(new Intent(fragment.getActivity(), MultiActivity.class).putExtra("index", 1).putExtra("select", which));
        }
    }
}
