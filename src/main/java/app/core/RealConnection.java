package app.core;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.util.List;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

/**
 * One socket connection along a route, either HTTP/1 or multiplexed.
 */
public final class RealConnection {

    Route route;
    Socket socket;
    boolean connected;
    Protocol protocol;
    TlsSessionInfo handshake;
    ProtocolHandler protocolHandler;
    SpdyConnection spdyConnection;
    ConnectionPool connectionPool;
    StreamAllocation owner;
    int allocationLimit;
    long idleAtNanos;

    boolean isHealthy() { return false; }

    boolean isIdle() { return false; }

    StreamAllocation getStreamAllocation() { return null; }

    void connectTunnel(ConnectionRequest request, int readTimeout, int writeTimeout) throws IOException {
    }

    /**
     * The proxy, socket address and TLS version used to reach an address.
     */
    static final class Route {
        Proxy proxy;
        InetSocketAddress socketAddress;
        String tlsVersion;
        Address address;
    }

    /**
     * The origin server and how to reach it.
     */
    static final class Address {
        String host;
        int port;
        SocketFactory socketFactory;
        SSLSocketFactory sslSocketFactory;
        HostnameVerifier hostnameVerifier;
        List<Protocol> protocols;
    }
}
