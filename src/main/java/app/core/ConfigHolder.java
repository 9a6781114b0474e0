/*
 * Carries one LoginResult in the public field r and has no behavior of its own.
 */
package app.core;

public class ConfigHolder {
   public LoginResult r;
}
