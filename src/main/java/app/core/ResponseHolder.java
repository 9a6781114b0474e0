/*
 * Holds one public LoginResult field and no behaviour.
 */
package app.core;

public class ResponseHolder {
    public LoginResult r;
}
