/*
 * Public-field holder grouping three holders, a LoginResult, a Date and a byte.
 */
package app.core;

import java.util.Date;

public class UpdateRecord {
    public EMailInfoHolder eif;
    public UserProfileHolder pf;
    public PhoneInfoHolder pif;
    public LoginResult r;
    public Date ui;
    public byte v;
}
