package socket;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import callback.TransferCallback;

/**
 * Sender's end of the control channel (ws://receiver:6547). Once open, the listener sends the
 * file info; every text reply goes to the listener's onReply.
 */
public class ControlSocket extends WebSocketClient {
    public TransferCallback listener;

    public ControlSocket(URI uri) {
        super(uri);
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
        listener.sendFileInfo(this);
    }

    @Override
    public void onMessage(String message) {
        listener.onReply(message);
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
    }

    @Override
    public void onError(Exception ex) {
    }
}
