/*
 * Finishes the host activity of the given ReceiveFragment when its view is clicked.
 */
package app.transfer;

import android.view.View;

public class FinishClickListener implements View.OnClickListener {
    public final ReceiveFragment fragment;

    public FinishClickListener(ReceiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
