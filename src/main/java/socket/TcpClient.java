package socket;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collection;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import callback.TransferCallback;
import x6.d_2;

/**
 * Receiver's end of the control channel: a WebSocket server on this device's address, port 6547.
 * It runs once, on the thread that runs it, and hands each text message to the callback.
 */
public class TcpClient extends WebSocketServer {
    /** Binds with address reuse, so the port can be taken again right after the last session. */
    public boolean b;
    /** The thread the server runs on; set once it has been started. */
    public Thread j;
    public TransferCallback callback;

    public TcpClient(InetSocketAddress address) {
        super(address);
    }

    @Override
    public void run() {
        j = Thread.currentThread();
        setReuseAddr(b);
        super.run();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        conn.setAttachment(new d_2(conn));
        callback.onFileStart(conn.getAttachment());
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        callback.onFileDone(conn.getAttachment());
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        Collection<d_2> open = new ArrayList<>();
        for (WebSocket c : getConnections()) {
            open.add(c.getAttachment());
        }
        callback.onTransferInfo(message, open);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        callback.onMessage(String.valueOf(ex));
    }

    /** Sends the answer ("accept" or "reject") on each of the given connections. */
    public void sendResponse(String text, Collection<d_2> connections) {
        for (d_2 conn : connections) {
            conn.send(text);
        }
    }

    /** Closes the connections and stops the server. */
    public void B() throws InterruptedException {
        stop();
    }
}
