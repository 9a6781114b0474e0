/*
 * Holds one public LoginResult field, the same shape as ResponseHolder.
 */
package app.core;

public class ResponseWrapper {
    public LoginResult r;
}
