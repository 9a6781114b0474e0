/*
 * Holds a phone number and a verified flag and carries them through an Android Parcel.
 * writeToParcel writes mobilePhone then isVerified, and the Parcel constructor reads them back in
 * that same order, so the two must change together.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginCredentials implements Parcelable {

    public String mobilePhone = null;
    public Boolean isVerified = null;

    /**
     * The byte argument is not used; this constructor only lets LoginCredentialsCreator reach the
     * private Parcel constructor from the package.
     */
    LoginCredentials(Parcel in, byte b){
        this(in);
    }

    private LoginCredentials(Parcel in){
        mobilePhone = (String) in.readValue(String.class.getClassLoader());
        isVerified = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public LoginCredentials() {

    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(mobilePhone);
        dest.writeValue(isVerified);
    }

    public static final Parcelable.Creator<LoginCredentials> CREATOR = new LoginCredentialsCreator();
}
