/*
 * Click handler that sends a JSON message with code 1510 through the host fragment's socket
 * client, then finishes the hosting activity.
 */
package app.transfer;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

public class ExitClickListener implements View.OnClickListener {

    public final TransferFragment host;

    public ExitClickListener(TransferFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        JSONObject msg = new JSONObject();

        try {
            msg.put("code", 1510);
            host.socketClient.send(msg.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Still reached when put throws JSONException, since that is caught above.
        host.getActivity().finish();
    }
}
