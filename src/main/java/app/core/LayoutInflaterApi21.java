package app.core;

import android.view.LayoutInflater;

/**
 * Sets a layout inflater's factory for API 21 and later; the inflater keeps its own factory.
 */
class LayoutInflaterApi21 {

    static void setFactory(LayoutInflater inflater, LayoutFactory factory) {
    }
}
