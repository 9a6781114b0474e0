/*
 * Holds the connection settings for HTTP requests: dispatcher, pools, caches, timeouts, socket
 * factories, proxy and protocol choices. It also keeps its own route database. Loading the class
 * installs InternalImpl as the shared internal hook, and copy and clone give a shallow
 * field-by-field copy.
 */
package app.core;

import java.net.CookieHandler;
import java.net.ProxySelector;
import java.security.GeneralSecurityException;
import java.util.List;

import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public final class HttpClient implements Cloneable {
    public Cache cache;
    public Dispatcher dispatcher = new Dispatcher();
    public boolean followRedirects = true;
    public CookieHandler cookieHandler;
    public int connectTimeout;
    public ConnectionPool connectionPool;
    public InternalCache internalCache;
    public int readTimeout;
    final RouteDatabase routeDatabase = new RouteDatabase();
    public SocketFactory socketFactory;
    public SSLSocketFactory sslSocketFactory;
    public ProxySelector proxySelector;
    public List<Protocol> protocols;
    private static SSLSocketFactory defaultSslSocketFactory;
    public int writeTimeout;

    static {
        // Runs once when the class loads, so InternalBase.instance is set as soon as HttpClient is
        // first used.
        InternalBase.instance = new InternalImpl();
    }

    @Override
    public final Object clone() {
        return copy();
    }

    /**
     * The TLS factory is built lazily with the default key managers, trust managers and random
     * source. It is then cached in a static field that every client shares.
     */
    public final SSLSocketFactory getSslSocketFactory() {
        SSLSocketFactory factory;
        synchronized (this) {
            if (defaultSslSocketFactory == null) {
                try {
                    SSLContext sslContext = SSLContext.getInstance("TLS");
                    sslContext.init(null, null, null);
                    defaultSslSocketFactory = sslContext.getSocketFactory();
                } catch (GeneralSecurityException e) {
                    throw new AssertionError();
                }
            }
            factory = defaultSslSocketFactory;
        }
        return factory;
    }

    /**
     * super.clone makes the copies share the same dispatcher, pool and lists.
     * CloneNotSupportedException cannot occur because the class implements Cloneable.
     */
    public final HttpClient copy() {
        try {
            return (HttpClient) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }
}
