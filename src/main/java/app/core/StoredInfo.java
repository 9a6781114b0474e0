package app.core;

/**
 * The stored info record: session id, primary and secondary ids and when it was saved.
 */
public final class StoredInfo {
    String id;
    String primaryId;
    String secondaryId;
    long timestamp;
}
