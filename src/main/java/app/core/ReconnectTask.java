/*
 * When asked to, connects an NvrNavigator on its stored port index; the disconnect call runs
 * afterwards in both cases.
 */
package app.core;

final class ReconnectTask implements Runnable {
    private NvrNavigator owner;
    private boolean reconnect;

    ReconnectTask(NvrNavigator nvr, boolean doReconnect) {
        owner = nvr;
        reconnect = doReconnect;
    }

    @Override
    public final void run() {
        if (reconnect) {
            NvrNavigator.connect(owner, owner.portIndex);
        }

        NvrNavigator.disconnect(owner);
    }
}
