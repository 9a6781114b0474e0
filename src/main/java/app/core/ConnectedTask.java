package app.core;

/**
 * Runs on a newly verified session after the requests the listener queued: sends a keep-alive
 * (ECHO) so the NVR sees the session is live.
 */
final class ConnectedTask implements Runnable {
    private CameraSocketClient client;

    ConnectedTask(CameraSocketClient client) {
        this.client = client;
    }

    @Override
    public final void run() {
        ControlMessage echo = new ControlMessage();
        echo.put("ECHO");
        if (client.outputStream != null)
            client.sendMessage(client.outputStream, echo);
    }
}
