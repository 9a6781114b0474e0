/*
 * Parcelable creator that rebuilds ParcelableRecord.Holder objects from a parcel and allocates
 * Holder arrays of the requested size.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new ParcelableRecord.Holder(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new ParcelableRecord.Holder[size];
    }
}
