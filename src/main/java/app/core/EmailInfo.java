/*
 * Carries the account's e-mail address and verified flag through a Parcel.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The account's email address and whether the service has verified it.
 */
public final class EmailInfo implements Parcelable {
    public String address = null;
    /**
     * Starts false, but a null written to a parcel comes back null.
     */
    public Boolean isVerified = Boolean.FALSE;

    public EmailInfo() {
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Both fields are written with writeValue, which records a type tag so null survives;
     * createFromParcel must read them back in this same order.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(address);
        dest.writeValue(isVerified);
    }

    public static final Parcelable.Creator<EmailInfo> CREATOR = new Parcelable.Creator<EmailInfo>() {
        public EmailInfo createFromParcel(Parcel in) {
            EmailInfo info = new EmailInfo();
            info.address = (String) in.readValue(String.class.getClassLoader());
            info.isVerified = (Boolean) in.readValue(Boolean.class.getClassLoader());
            return info;
        }

        public EmailInfo[] newArray(int size) {
            return new EmailInfo[size];
        }
    };
}
