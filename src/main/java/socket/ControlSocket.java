package socket;

import java.net.URI;

import callback.TransferCallback;

/**
 * Sender's end of the control channel (ws://receiver:6547). Once open, the listener sends the
 * file info; every text reply goes to the listener's onReply.
 */
public class ControlSocket extends y6.a_2 {
    public TransferCallback listener;

    public ControlSocket(URI uri) {
        super(uri);
    }

    @Override
    public void onOpen() {
        listener.sendFileInfo(f);
    }

    @Override
    public void onMessage(String message) {
        listener.onReply(message);
    }

    public void send(String text) {
        f.send(text);
    }
}
