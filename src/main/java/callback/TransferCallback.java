package callback;

import java.util.Collection;

import org.java_websocket.WebSocket;

/**
 * Control channel events on port 6547. The sending side (TransferFragment) takes sendFileInfo and
 * onReply from socket.ControlSocket; the receiving side (ReceiveFragment) takes the other four from
 * socket.TcpClient. Each side overrides only its own half.
 */
public interface TransferCallback {
    /** The connection to the receiver is open. */
    default void sendFileInfo(WebSocket server) {}

    /** The receiver's text answer, e.g. "accept" or "reject". */
    default void onReply(String reply) {}

    /** A text message from a sender, with all open connections to answer on. */
    default void onTransferInfo(String message, Collection<WebSocket> connections) {}

    default void onConnectionOpen(WebSocket connection) {}

    default void onConnectionClosed(WebSocket connection) {}

    /** An error on the server, as text. */
    default void onMessage(String message) {}
}
