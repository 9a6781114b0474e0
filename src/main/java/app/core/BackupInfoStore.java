package app.core;

import android.content.Context;

/**
 * The backup info store; keeps nothing.
 */
final class BackupInfoStore implements InfoStore {
    BackupInfoStore(Context context) {
    }

    @Override
    public StoredInfo load() {
        return null;
    }

    @Override
    public void save(StoredInfo info) {
    }
}
