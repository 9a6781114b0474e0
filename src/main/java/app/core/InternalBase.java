/*
 * Declares the hooks through which core classes reach connection, pool, header and route
 * internals. Callers go through the static instance, so it must be set before first use.
 */
package app.core;

import java.io.IOException;
import java.net.SocketException;

/**
 * Package-internal access to connections, pools and headers; HttpClient installs the one instance.
 */
public abstract class InternalBase {

    /**
     * Null until assigned, so any call made through it before then fails with a
     * NullPointerException.
     */
    public static InternalBase instance;

    public abstract HttpCodec newCodec(RealConnection connection, StreamAllocation streamAllocation);
    public abstract boolean isHealthy(RealConnection connection);
    public abstract int getAllocationLimit(RealConnection connection);
    public abstract StreamAllocation getRoute(RealConnection connection);
    public abstract void setProtocol(RealConnection connection, Protocol protocol);
    public abstract void claim(RealConnection connection, StreamAllocation streamAllocation);
    public abstract void connect(RealConnection connection, int connectTimeout, int readTimeout, int writeTimeout,
            ConnectionRequest request) throws IOException;
    public abstract boolean isConnected(RealConnection connection);
    public abstract boolean isMultiplexed(RealConnection connection);
    /**
     * Declared to throw SocketException, because applying timeouts to a socket can fail.
     */
    public abstract void setTimeouts(RealConnection connection, int readTimeout, int writeTimeout) throws SocketException;
    public abstract boolean isReadable(RealConnection connection);
    public abstract void addHeaderLine(Headers.Builder builder, String line);
    /**
     * Takes the pool and the connection together, so an implementation can act on that pool's own
     * bookkeeping.
     */
    public abstract void releaseConnection(ConnectionPool pool, RealConnection connection);
    public abstract void addConnectionToPool(ConnectionPool pool, RealConnection connection);
    public abstract RouteDatabase getRouteDatabase(HttpClient client);
}
