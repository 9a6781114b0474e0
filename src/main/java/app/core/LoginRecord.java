/*
 * Holds two public strings, an int and a long, with no behaviour.
 */
package app.core;

public final class LoginRecord {
    public String em;
    public String lng;
    public int tk;
    public long u;
}
