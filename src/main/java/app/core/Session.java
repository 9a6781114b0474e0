package app.core;

/**
 * A session that callbacks accept or reject.
 */
final class Session {
    /**
     * Decides about a session.
     */
    abstract static class Callback {
        Callback(ChannelManager.Listener callbacks) {
        }

        abstract Session getSession();

        abstract boolean onAccept();

        abstract boolean onReject();
    }
}
