/*
 * Removes one entry from the registry's hand-added NVRs, saves the registry, then rebuilds the
 * fragment's list.
 */
package app.core;

import android.content.DialogInterface;

/**
 * OK on the delete confirmation: removes the hand-added NVR, saves and rebuilds the list.
 */
final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    private NvrListFragment fragment;
    private NvrEntry entry;

    DeleteConfirmListener(NvrListFragment fragment, NvrEntry entry) {
        this.fragment = fragment;
        this.entry = entry;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        NvrRegistry registry = NvrRegistry.getInstance();
        // Loads the registry on first use; if there is still no bundle, the click changes, saves
        // and redraws nothing.
        if (registry.bundle == null) {
            registry.load();
        }
        if (registry.bundle == null) {
            return;
        }
        // Entries are keyed by the NVR's id.
        registry.bundle.manualNvrsByNvrId.remove(entry.id);
        NvrRegistry.save();
        NvrListFragment.populateList(fragment);
    }
}
