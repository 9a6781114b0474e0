package app.core;

/**
 * Keeps the current and the pending session.
 */
final class ChannelManager {
    Entry currentSession;
    Entry pendingSession;

    void accept() {
    }

    void reject() {
    }

    /**
     * A session held by the manager.
     */
    static final class Entry {
        Session session;
    }

    /**
     * Reaches the manager from a callback.
     */
    static class Listener {
        ChannelManager channelManager;
    }
}
