/*
 * Holds a public String, int and long with no behaviour.
 */
package app.core;

public final class ConnectionInfo {

    public String ic;
    public int tk;
    public long u;
}
