package app.core;

/**
 * One place where the stored info record is kept.
 */
interface InfoStore {
    StoredInfo load();

    void save(StoredInfo info);
}
