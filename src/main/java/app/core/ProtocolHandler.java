package app.core;

import java.net.Socket;

/**
 * Speaks HTTP/1 over one connection's socket.
 */
final class ProtocolHandler {

    ProtocolHandler(ConnectionPool pool, RealConnection connection, Socket socket) {
    }

    void setTimeouts(int readTimeout, int writeTimeout) { }

    boolean isReadable() { return false; }
}
