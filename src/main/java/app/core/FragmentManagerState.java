/*
 * Holds a fragment manager's saved state for a Parcel: fragment snapshots, an int index array and
 * saved back-stack records. Callers fill the package-visible fields, and writeToParcel and the
 * Parcel constructor must keep the same three-field order.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

final class FragmentManagerState implements Parcelable {

    FragmentState[] fragments;

    int[] indices;

    BackStackRecordState[] backStack;

    /**
     * Leaves all three arrays null for the caller to fill.
     */
    public FragmentManagerState() {
    }

    public FragmentManagerState(Parcel in) {
        fragments = in.createTypedArray(FragmentState.CREATOR);
        indices = in.createIntArray();
        backStack = in.createTypedArray(BackStackRecordState.CREATOR);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedArray(fragments, flags);
        dest.writeIntArray(indices);
        dest.writeTypedArray(backStack, flags);
    }

    public static final Parcelable.Creator<FragmentManagerState> CREATOR
            = new Parcelable.Creator<FragmentManagerState>() {
        public FragmentManagerState createFromParcel(Parcel in) {
            return new FragmentManagerState(in);
        }

        public FragmentManagerState[] newArray(int size) {
            return new FragmentManagerState[size];
        }
    };
}
