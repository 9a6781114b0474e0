package app.core;

/**
 * Shows a connection failure on the NVR screen, on the UI thread; a null message is the
 * unreachable message.
 */
final class NvrErrorTask implements Runnable {
    private NvrNavigator owner;
    private String message;

    NvrErrorTask(NvrNavigator nvr, String text) {
        owner = nvr;
        message = text;
    }

    @Override
    public final void run() {
        owner.showError(message);
    }
}
