package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One choice in a selection list: a key handed back to the caller and the label shown for it.
 */
public final class ListOption implements Parcelable {
    public final String key;
    public final String label;

    public ListOption(String key, String label) {
        this.key = key;
        this.label = label;
    }

    /**
     * The label, which is what ArrayAdapter shows for the row.
     */
    @Override
    public String toString() {
        return label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(label);
    }

    public static final Parcelable.Creator<ListOption> CREATOR = new Parcelable.Creator<ListOption>() {
        @Override
        public ListOption createFromParcel(Parcel in) {
            return new ListOption(in.readString(), in.readString());
        }

        @Override
        public ListOption[] newArray(int size) {
            return new ListOption[size];
        }
    };
}
