package app.core;

import android.view.LayoutInflater;

/**
 * Sets a layout inflater's factory for API 11 to 20; the inflater keeps its own factory.
 */
class LayoutInflaterApi11 {

    static void setFactory(LayoutInflater inflater, LayoutFactory factory) {
    }
}
