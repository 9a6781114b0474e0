/*
 * Plain holder of three public fields with no behavior.
 */
package app.core;

public final class PasswordChangeRequest {

    public long usid;
    public String curp;
    public String newp;
}
