/*
 * Serves as the CREATOR for LoginCredentials: it rebuilds an instance from a Parcel and makes
 * typed arrays of the requested size.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

final class LoginCredentialsCreator implements Parcelable.Creator {
    LoginCredentialsCreator() {
    }

    public final Object createFromParcel(Parcel parcel) {
        return new LoginCredentials(parcel, (byte) 0);
    }

    public final Object[] newArray(int i) {
        return new LoginCredentials[i];
    }
}
