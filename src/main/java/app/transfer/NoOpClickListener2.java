package app.transfer;

import android.view.View;

/**
 * Accepts the host but keeps no reference to it, and clicks do nothing.
 */
public class NoOpClickListener2 implements View.OnClickListener {

    public NoOpClickListener2(TransferFragment host) {
    }

    @Override
    public void onClick(View v) {
        // Empty implementation; no action is performed on click.
    }
}
