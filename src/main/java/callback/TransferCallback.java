package callback;

import java.util.Collection;

/**
 * Control channel events on port 6547. The sending side (TransferFragment) takes sendFileInfo and
 * onReply from socket.ControlSocket; the receiving side (ReceiveFragment) takes the other four from
 * socket.TcpClient. Each side overrides only its own half.
 */
public interface TransferCallback {
    /** The connection to the receiver is open. */
    default void sendFileInfo(x6.d_2 server) {}

    /** The receiver's text answer, e.g. "accept" or "reject". */
    default void onReply(String reply) {}

    /** A text message from a sender, with all open connections to answer on. */
    default void onTransferInfo(String message, Collection<x6.d_2> connections) {}

    default void onFileStart(x6.d_2 connection) {}

    default void onFileDone(x6.d_2 connection) {}

    /** An error on the server, as text. */
    default void onMessage(String message) {}
}
