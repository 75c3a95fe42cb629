/*
 * Runs the control channel over loopback WebSockets inside one JVM. A TcpClient server on a free
 * port reports each message through its TransferCallback. A ControlSocket client sends a 1511
 * message as soon as its listener's sendFileInfo fires on open. The server answers the connections
 * it was handed through sendResponse, and the client's onReply receives that answer. Latches carry
 * results from the socket threads to the test thread, and the fields they fill are volatile so the
 * test thread sees the writes.
 */
package socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.net.InetSocketAddress;
import java.net.URI;
import java.util.Collection;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.java_websocket.WebSocket;
import org.junit.Test;

import callback.TransferCallback;

/** The control channel on loopback: the sender's ControlSocket against the receiver's TcpClient. */
public class ControlChannelTest {
    volatile WebSocket opened;
    volatile String received, reply;
    volatile Collection<WebSocket> connections;

    @Test
    public void requestAnswerAndStop() throws Exception {
        CountDownLatch gotInfo = new CountDownLatch(1), gotReply = new CountDownLatch(1);
        CountDownLatch started = new CountDownLatch(1);
        TcpClient server = new TcpClient(new InetSocketAddress("127.0.0.1", 0)) {
            // Released once the server is listening; the client must wait for this, since it needs
            // the bound port.
            @Override public void onStart() { started.countDown(); }
        };
        // Lets the loopback port be bound again at once after a close.
        server.setReuseAddr(true);
        server.callback = new TransferCallback() {
            @Override public void onTransferInfo(String message, Collection<WebSocket> open) {
                received = message;
                connections = open;
                gotInfo.countDown();
            }
        };
        server.start();
        assertTrue(started.await(5, TimeUnit.SECONDS));

        // Port 0 was requested, so getPort is read only after start to get the port actually
        // bound.
        ControlSocket client = new ControlSocket(URI.create("ws://127.0.0.1:" + server.getPort()));
        client.listener = new TransferCallback() {
            @Override public void sendFileInfo(WebSocket conn) {
                opened = conn;
                client.send("{\"code\":1511,\"name\":\"phone\"}");
            }
            @Override public void onReply(String text) {
                reply = text;
                gotReply.countDown();
            }
        };
        try {
            // Started as TransferFragment.connectToServer does.
            assertTrue(client.connectBlocking(5, TimeUnit.SECONDS));
            // The open callback receives the client itself as its connection.
            assertSame(client, opened);
            assertFalse(client.isClosed());

            assertTrue(gotInfo.await(5, TimeUnit.SECONDS));
            assertEquals("{\"code\":1511,\"name\":\"phone\"}", received);
            // Exactly one connection is open: the one from this client.
            assertEquals(1, connections.size());

            server.sendResponse("accept", connections);
            assertTrue(gotReply.await(5, TimeUnit.SECONDS));
            assertEquals("accept", reply);
        } finally {
            server.stop();
        }
        // Stopping the server closes the sender's connection.
        for (int i = 0; i < 50 && !client.isClosed(); i++) {
            Thread.sleep(100);
        }
        assertTrue(client.isClosed());
    }
}
