package app.core;

/**
 * Holds the activity that a posted runnable refreshes.
 */
class ActivityHolder {
    Refreshable activity;

    /**
     * An activity that can refresh itself.
     */
    interface Refreshable {

        void refresh();
    }
}
