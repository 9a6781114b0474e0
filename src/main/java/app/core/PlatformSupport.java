/*
 * Default socket behaviour: connectSocket does a plain timed connect, and the TLS and protocol
 * hooks leave the socket as it is and report no selected protocol.
 */
package app.core;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.util.List;

import javax.net.ssl.SSLSocket;

/**
 * Platform-specific socket and TLS features.
 */
public class PlatformSupport {

    static PlatformSupport getPlatform() { return null; }

    static void log(String message) { }

    void connectSocket(Socket socket, InetSocketAddress address, int connectTimeout) throws IOException {
        // A connectTimeout of zero means no limit, and on timeout java.net.Socket throws
        // SocketTimeoutException.
        socket.connect(address, connectTimeout);
    }

    void configureTlsVersion(SSLSocket socket, String host, String tlsVersion) { }

    void configureProtocols(SSLSocket socket, List<Protocol> protocols) { }

    String getSelectedProtocol(SSLSocket socket) { return null; }

    void untagSocket(Socket socket) throws SocketException { }
}
