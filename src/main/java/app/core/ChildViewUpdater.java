package app.core;

import android.view.View;

/**
 * Updates a child view of its host once a posted runnable runs.
 */
class ChildViewUpdater {
    View host;

    static void updateChildView(View host, View child, View parent) {
    }
}
