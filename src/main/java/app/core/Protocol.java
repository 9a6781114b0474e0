package app.core;

/**
 * The protocols a connection can negotiate.
 */
public enum Protocol {
    SPDY_3, HTTP_2;

    static Protocol get(String protocol) { return null; }
}
