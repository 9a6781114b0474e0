/*
 * Adapts Session.Callback to the channel manager reached through the outer listener: it reports
 * that manager's current session and turns accept and reject events into manager calls.
 */
package app.core;

/**
 *     Session callback that forwards to the channel manager.
 */

final class ChannelSessionCallback extends Session.Callback {
    private ChannelManager.Listener outerCallbacks;
    private ChannelManager owner;
    ChannelSessionCallback(ChannelManager.Listener outerCallbacks,
                           ChannelManager.Listener callbacks,
                           ChannelManager owner) {
        // The second listener goes to the superclass; accept, reject and session lookups use the
        // outer listener's manager instead.
        super(callbacks);
        this.outerCallbacks = outerCallbacks;
        this.owner = owner;
    }

    @Override
    public final Session getSession() {
        // Yields null when the manager has no current session, rather than dereferencing it.
        return outerCallbacks.channelManager.currentSession == null ? null :
                outerCallbacks.channelManager.currentSession.session;
    }

    @Override
    public final boolean onAccept() {
        // Accept is always forwarded and always reported as handled.
        outerCallbacks.channelManager.accept();
        return true;
    }

    @Override
    public final boolean onReject() {
        // Reject reaches the manager only when nothing is pending; otherwise false is returned and
        // the manager is left untouched.
        if(outerCallbacks.channelManager.pendingSession != null) {
            //if there are pending sessions, don't reject current
            return false;
        } else {
            outerCallbacks.channelManager.reject();
            return true;
        }
    }
}
