package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginCredentials implements Parcelable {

    public String text = null;
    public Boolean flag = null;

    LoginCredentials(Parcel in, byte b){
        this(in);
    }

    /**
     * The values are read in the order writeToParcel writes them. readValue is used because either
     * value may be null.
     */
    private LoginCredentials(Parcel in){
        text = (String) in.readValue(String.class.getClassLoader());
        flag = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public LoginCredentials() {

    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(text);
        dest.writeValue(flag);
    }

    public static final Parcelable.Creator<LoginCredentials> CREATOR = new LoginCredentialsCreator();
}
