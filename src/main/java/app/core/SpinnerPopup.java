package app.core;

import android.view.View;

/**
 * Drop-down popup of a spinner, placed at an anchor view.
 */
class SpinnerPopup {
    SelectionState selectionState;

    View getAnchorView() {
        return null;
    }

    void update() {
    }

    /**
     * Selection state of the popup's list.
     */
    static final class SelectionState {
        boolean ignoreNextSelection;
    }
}
