/*
 * Parcelable creator for StateOwner.SavedState: createFromParcel calls the SavedState parcel
 * constructor, and newArray allocates a typed array of nulls.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator<StateOwner.SavedState> {

    SavedStateCreator() {
    }

    @Override
    public final StateOwner.SavedState createFromParcel(Parcel in) {
        return new StateOwner.SavedState(in);
    }

    @Override
    public final StateOwner.SavedState[] newArray(int size) {
        return new StateOwner.SavedState[size];
    }
}
