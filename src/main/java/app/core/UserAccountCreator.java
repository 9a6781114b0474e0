/*
 * Parcelable creator for UserAccount: parcels go to UserAccount's parcel-reading constructor, and
 * newArray returns an all-null array of the requested size.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a UserAccount from a Parcel.
 */
final class UserAccountCreator implements Parcelable.Creator<UserAccount> {
    UserAccountCreator() {
    }

    public final UserAccount createFromParcel(Parcel parcel) {
        return new UserAccount(parcel, (byte) 0);
    }

    public final UserAccount[] newArray(int size) {
        return new UserAccount[size];
    }
}
