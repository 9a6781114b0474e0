package app.core;

/**
 * Holder of a menu item's expanded action view.
 */
interface ExpandableMenuHost {

    void collapseActionView();
}
