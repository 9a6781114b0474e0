package app.core;

import java.util.ArrayList;

/**
 * Keeps the session open with no video shown: every stream still wanted is turned off.
 */
final class KeepAliveTask implements Runnable {
    private CameraSocketClient client;

    KeepAliveTask(CameraSocketClient client) {
        this.client = client;
    }

    @Override
    public final void run() {
        if (client.outputStream == null)
            return;
        // Stream keys are (channel index << 4) | video index.
        for (Integer key : new ArrayList<Integer>(client.streams.keySet())) {
            if (client.streams.get(key).wantStreaming)
                client.setWantStreaming(client.outputStream, key >> 4, key & 0xF, false);
        }
    }
}
