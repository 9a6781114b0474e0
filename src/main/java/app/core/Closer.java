/*
 * Closes a socket and drops any IOException or RuntimeException, so even null passes silently.
 */
package app.core;

import java.io.IOException;
import java.net.Socket;

/**
 * Closes things without reporting failures.
 */
final class Closer {

    static void closeQuietly(Socket socket) {
        try { socket.close(); } catch (IOException | RuntimeException ignored) { }
    }
}
