package app.core;

import android.view.LayoutInflater;

/**
 * Sets a layout inflater's factory below API 11; the inflater keeps its own factory.
 */
class LayoutInflaterBase {

    static void setFactory(LayoutInflater inflater, LayoutFactory factory) {
    }
}
