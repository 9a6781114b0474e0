package app.core;

import android.os.Parcel;
import android.view.View;

/**
 * View state owner whose saved state is rebuilt by SavedStateCreator.
 */
class StateOwner {

    /**
     * Saved view state; only the base view state is kept.
     */
    static class SavedState extends View.BaseSavedState {
        SavedState(Parcel in) {
            super(in);
        }
    }
}
