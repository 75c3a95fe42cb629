/*
 * Keeps the transfer fragment as a HostCallbackListener, declaring no methods itself.
 */
package app.transfer;

import callbacks.HostCallbackListener;

public class HostCallback implements HostCallbackListener {

    public final TransferFragment host;

    public HostCallback(TransferFragment host) {
        this.host = host;
    }
}
