/*
 * The constructor ignores its context, save stores nothing, and load returns null even right after
 * a save.
 */
package app.core;

import android.content.Context;

/**
 * The primary info store; keeps nothing.
 */
final class PrimaryInfoStore implements InfoStore {
    PrimaryInfoStore(Context context) {
    }

    @Override
    public StoredInfo load() {
        return null;
    }

    @Override
    public void save(StoredInfo info) {
    }
}
