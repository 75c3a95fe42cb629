package socket;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collection;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import callback.TransferCallback;

/**
 * Receiver's end of the control channel: a WebSocket server on this device's address, port 6547.
 * It runs once, on the thread that runs it, and hands each text message to the callback.
 */
public class TcpClient extends WebSocketServer {
    public TransferCallback callback;

    public TcpClient(InetSocketAddress address) {
        super(address);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        callback.onConnectionOpen(conn);
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        callback.onConnectionClosed(conn);
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        callback.onTransferInfo(message, new ArrayList<>(getConnections()));
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        callback.onMessage(String.valueOf(ex));
    }

    /** Sends the answer ("accept" or "reject") on each of the given connections. */
    public void sendResponse(String text, Collection<WebSocket> connections) {
        for (WebSocket conn : connections) {
            conn.send(text);
        }
    }
}
