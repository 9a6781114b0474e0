package app.core;

/**
 * One sync run: its request and the target told about pending work.
 */
final class SyncSession {
    Object target;
    SyncRequest request;

    static void access$500() {
    }
}
