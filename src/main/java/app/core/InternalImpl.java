/*
 * Implements the internal hooks that act on a RealConnection: choosing a codec, claiming it,
 * opening the socket and TLS session, setting timeouts, parsing header lines, and handing it back
 * to a ConnectionPool. Multiplexed connections, the ones with a spdyConnection, and plain ones
 * take separate paths throughout. A plain connection gets a ProtocolHandler and one exclusive
 * owner, while a multiplexed one is shared. connect must succeed before setTimeouts.
 * releaseConnection and addConnectionToPool return plain and multiplexed connections to the pool
 * respectively.
 */
package app.core;

import java.io.IOException;
import java.net.Proxy;
import java.net.Socket;
import java.net.SocketException;

import javax.net.ssl.SSLSocket;

public final class InternalImpl
        extends InternalBase {
    InternalImpl() {
    }

    @Override
    public final HttpCodec newCodec(RealConnection connection, StreamAllocation streamAllocation) {
        if (connection.spdyConnection != null) {
            return new SpdyCodec(streamAllocation, connection.spdyConnection);
        }
        return new Http1Codec(streamAllocation, connection.protocolHandler);
    }

    @Override
    public final boolean isHealthy(RealConnection connection) {
        return connection.isHealthy();
    }

    @Override
    public final int getAllocationLimit(RealConnection connection) {
        return connection.allocationLimit;
    }

    @Override
    public final StreamAllocation getRoute(RealConnection connection) {
        return connection.getStreamAllocation();
    }

    @Override
    public final void setProtocol(RealConnection connection, Protocol protocol) {
        if (protocol == null) {
            throw new IllegalArgumentException("protocol == null");
        }
        connection.protocol = protocol;
    }

    @Override
    public final void claim(RealConnection connection, StreamAllocation streamAllocation) {
        if (connection.spdyConnection == null) {
            synchronized (connection.connectionPool) {
                if (connection.owner != null) {
                    throw new IllegalStateException("Connection already has an owner!");
                }
                connection.owner = streamAllocation;
            }
        }
    }

    @Override
    public final void connect(RealConnection connection, int connectTimeout, int readTimeout, int writeTimeout, ConnectionRequest request)
            throws IOException {
        if (connection.connected) {
            throw new IllegalStateException("already connected");
        }
        // For a direct or SOCKS proxy, the socket is built on that proxy. For an HTTP proxy, the
        // address's socket factory creates it.
        if (connection.route.proxy.type() != Proxy.Type.HTTP) {
            connection.socket = new Socket(connection.route.proxy);
        } else {
            connection.socket = connection.route.address.socketFactory.createSocket();
        }
        // The read timeout is set before connecting, so reads during the tunnel setup and the TLS
        // handshake are bounded too.
        connection.socket.setSoTimeout(readTimeout);
        PlatformSupport.getPlatform().connectSocket(connection.socket, connection.route.socketAddress, connectTimeout);
        if (connection.route.address.sslSocketFactory != null) {
            PlatformSupport platform = PlatformSupport.getPlatform();
            // A non-null request means a tunnel is opened over the raw socket before TLS is
            // layered on top of it.
            if (request != null) {
                connection.connectTunnel(request, readTimeout, writeTimeout);
            }
            // The TLS socket wraps the connected one, and autoClose true closes both sockets
            // together. The host and port are passed for session reuse.
            connection.socket = connection.route.address.sslSocketFactory.createSocket(connection.socket, connection.route.address.host, connection.route.address.port, true);
            SSLSocket sslSocket = (SSLSocket) connection.socket;
            platform.configureTlsVersion(sslSocket, connection.route.address.host, connection.route.tlsVersion);
            boolean isSslV3 = connection.route.tlsVersion.equals("SSLv3");
            if (!isSslV3) {
                platform.configureProtocols(sslSocket, connection.route.address.protocols);
            }
            sslSocket.startHandshake();
            // The handshake alone does not check the host name, so the hostname verifier must
            // accept the session or connect fails with an IOException.
            if (!connection.route.address.hostnameVerifier.verify(connection.route.address.host, sslSocket.getSession())) {
                throw new IOException("Hostname '" + connection.route.address.host + "' was not verified");
            }
            connection.handshake = TlsSessionInfo.fromSession(sslSocket.getSession());
            if (!isSslV3) {
                String selectedProtocol = platform.getSelectedProtocol(sslSocket);
                if (selectedProtocol != null) {
                    connection.protocol = Protocol.get(selectedProtocol);
                }
            }
            if (connection.protocol != Protocol.SPDY_3 && connection.protocol != Protocol.HTTP_2) {
                connection.protocolHandler = new ProtocolHandler(connection.connectionPool, connection, connection.socket);
            } else {
                // A timeout of 0 means reads on the shared multiplexed socket never time out.
                sslSocket.setSoTimeout(0);
                SpdyConnection.Builder builder = new SpdyConnection.Builder(connection.route.address.host, connection.socket);
                builder.protocol = connection.protocol;
                connection.spdyConnection = new SpdyConnection(builder, (byte) 0);
                SpdyConnection spdyConnection = connection.spdyConnection;
                spdyConnection.writer.connectionPreface();
                spdyConnection.writer.settings(spdyConnection.peerSettings);
                SpdySettings settings = spdyConnection.peerSettings;
                // Window size from the settings, 65536 when not set
                int windowSize;
                // Flag bit 0x80 marks slot 7 as set. For example, a stored window of 16777216
                // sends windowUpdate(0, 16711680), growing the connection-level window, while
                // 65536 sends nothing.
                if ((settings.flags & 0x80) != 0) {
                    windowSize = settings.values[7];
                } else {
                    windowSize = 65536;
                }
                if (windowSize != 65536) {
                    spdyConnection.writer.windowUpdate(0, windowSize - 65536);
                }
            }
        } else {
            connection.protocolHandler = new ProtocolHandler(connection.connectionPool, connection, connection.socket);
        }
        // This is set last, so an exception anywhere above leaves the connection marked as not
        // connected.
        connection.connected = true;
    }

    @Override
    public final boolean isConnected(RealConnection connection) {
        return connection.connected;
    }

    @Override
    public final boolean isMultiplexed(RealConnection connection) {
        return connection.spdyConnection != null;
    }

    @Override
    public final void setTimeouts(RealConnection connection, int readTimeout, int writeTimeout)
            throws SocketException {
        if (!connection.connected) {
            throw new IllegalStateException("setTimeouts - not connected");
        }
        // Multiplexed connections have no protocolHandler, so their timeouts are left untouched
        // here.
        if (connection.protocolHandler != null) {
            connection.socket.setSoTimeout(readTimeout);
            connection.protocolHandler.setTimeouts(readTimeout, writeTimeout);
        }
    }

    @Override
    public final boolean isReadable(RealConnection connection) {
        if (connection.protocolHandler != null) {
            return connection.protocolHandler.isReadable();
        }
        return true;
    }

    @Override
    public final void addHeaderLine(Headers.Builder builder, String line) {
        // The search starts at index 1 so that a leading colon, as in ":status", is not taken as
        // the separator. "Host: a" gives "Host" and "a", ":x: y" gives ":x" and "y", ":abc" gives
        // an empty name and "abc", and "abc" also gets an empty name. Values are trimmed but names
        // are not.
        int index = line.indexOf(":", 1);
        if (index != -1) {
            String name = line.substring(0, index);
            String value = line.substring(index + 1);
            builder.namesAndValues.add(name);
            builder.namesAndValues.add(value.trim());
            return;
        }
        if (line.startsWith(":")) {
            String value = line.substring(1);
            builder.namesAndValues.add("");
            builder.namesAndValues.add(value.trim());
            return;
        }
        builder.namesAndValues.add("");
        builder.namesAndValues.add(line.trim());
    }

    /**
     * Only non-multiplexed connections are handled. Unhealthy or busy ones, or ones that fail to
     * untag, are closed. Idle ones go to the pool front with an idle timestamp, then cleanup is
     * scheduled.
     */
    @Override
    public final void releaseConnection(ConnectionPool pool, RealConnection connection) {
        if (connection.spdyConnection == null && connection.isHealthy()) {
            if (!connection.isIdle()) {
                Closer.closeQuietly(connection.socket);
                return;
            }
            try {
                PlatformSupport.getPlatform().untagSocket(connection.socket);
            } catch (SocketException e) {
                PlatformSupport.log("Unable to untagSocket(): " + e);
                Closer.closeQuietly(connection.socket);
                return;
            }
            // The connection is added, its allocationLimit raised and its idle time stamped all
            // under the pool lock, so cleanup sees a consistent state.
            synchronized (pool) {
                pool.connections.addFirst(connection);
                connection.allocationLimit++;
                if (connection.spdyConnection != null) {
                    throw new IllegalStateException("spdyConnection != null");
                }
                connection.idleAtNanos = System.nanoTime();
            }
            // Cleanup is queued on the pool executor after the lock is released.
            pool.executor.execute(pool.cleanupRunnable);
        } else if (connection.spdyConnection == null) {
            Closer.closeQuietly(connection.socket);
        }
    }

    @Override
    public final void addConnectionToPool(ConnectionPool pool, RealConnection connection) {
        // This is the reverse of releaseConnection's rule: plain connections are rejected here.
        // Cleanup is queued first, and the connection joins the pool front only when it is idle.
        if (connection.spdyConnection == null) {
            throw new IllegalArgumentException();
        }
        pool.executor.execute(pool.cleanupRunnable);
        if (connection.isIdle()) {
            synchronized (pool) {
                pool.connections.addFirst(connection);
            }
        }
    }

    @Override
    public final RouteDatabase getRouteDatabase(HttpClient client) {
        return client.routeDatabase;
    }
}
