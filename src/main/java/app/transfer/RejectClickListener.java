/*
 * Refuses an incoming transfer: it sends "reject" to the connected peers through the fragment's
 * client, then finishes the host activity.
 */
package app.transfer;

import android.view.View;

public class RejectClickListener implements View.OnClickListener {
    public final ReceiveFragment fragment;

    public RejectClickListener(ReceiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.client.sendResponse("reject", fragment.connections);
        fragment.getActivity().finish();
    }
}
