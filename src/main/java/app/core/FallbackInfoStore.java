/*
 * An InfoStore that stores nothing: save discards its argument and load always returns null.
 */
package app.core;

import android.content.Context;

/**
 * The fallback info store; keeps nothing.
 */
final class FallbackInfoStore implements InfoStore {
    FallbackInfoStore(Context context) {
    }

    @Override
    public StoredInfo load() {
        return null;
    }

    @Override
    public void save(StoredInfo info) {
    }
}
