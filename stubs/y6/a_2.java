package y6;

import java.net.URI;
import java.util.concurrent.CountDownLatch;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import x6.d_2;

/**
 * Stands in for the obfuscated Java-WebSocket client; hands on to
 * org.java_websocket.client.WebSocketClient. j is the connecting thread, m opens when the
 * connection is made or has failed, n when it is closed, f is the connection.
 */
public abstract class a_2 implements Runnable {
    public Thread j;
    public final CountDownLatch m = new CountDownLatch(1);
    public final CountDownLatch n = new CountDownLatch(1);
    public final d_2 f;
    private final WebSocketClient client;

    public a_2(URI uri) {
        client = new WebSocketClient(uri) {
            @Override public void onOpen(ServerHandshake handshake) { a_2.this.onOpen(); }
            @Override public void onMessage(String message) { a_2.this.onMessage(message); }
            @Override public void onClose(int code, String reason, boolean remote) { n.countDown(); }
            @Override public void onError(Exception ex) {}
        };
        f = new d_2(client);
    }

    public abstract void onOpen();

    public abstract void onMessage(String message);

    @Override
    public void run() {
        try {
            client.connectBlocking();
        } catch (InterruptedException e) {
        }
        m.countDown();
    }
}
