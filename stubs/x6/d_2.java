package x6;

import org.java_websocket.WebSocket;

/** Stands in for the obfuscated Java-WebSocket connection type; hands on to org.java_websocket.WebSocket. */
public class d_2 {
    private final WebSocket socket;

    public d_2(WebSocket socket) {
        this.socket = socket;
    }

    /** Whether the connection is closed. */
    public boolean l() {
        return socket.isClosed();
    }

    /** Closes the connection with the given close code. */
    public void a(int code) {
        socket.close(code);
    }

    public void send(String text) {
        socket.send(text);
    }
}
