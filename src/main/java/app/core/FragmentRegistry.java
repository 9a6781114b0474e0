/*
 * Forwards fragment lookups and back-stack calls to the framework FragmentManager held in manager,
 * which must be assigned before any call, or a NullPointerException follows.
 */
package app.core;

import java.util.ArrayList;

/**
 * Thin wrapper over the framework fragment manager of one activity.
 */
public class FragmentRegistry {
    static final boolean DEBUG = false;

    android.app.FragmentManager manager;
    ArrayList<ActivityRef> activeFragments = new ArrayList<>();

    public ActivityRef findFragmentById(int id) {
        // The cast throws ClassCastException if the fragment found is not an ActivityRef.
        return (ActivityRef) manager.findFragmentById(id);
    }

    public int getBackStackEntryCount() {
        return manager.getBackStackEntryCount();
    }

    public void popBackStack() {
        manager.popBackStack();
    }

    public TransactionFactory newTransactionFactory() {
        return new FieldUtils(this);
    }
}
