package app.core;

import android.os.Parcel;

/**
 * Record whose holder is rebuilt from a Parcel by ParcelCreator.
 */
class ParcelableRecord {

    /**
     * Holder read back from a Parcel.
     */
    static class Holder {
        Holder(Parcel in) {
        }
    }
}
