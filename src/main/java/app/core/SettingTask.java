package app.core;

/**
 * Chooses one video of a channel: wants streaming for it and no longer for the channel's other
 * video. The want flag is kept, so it is sent again once stream information arrives.
 */
final class SettingTask implements Runnable {
    private CameraSocketClient client;
    private int channelIndex;
    private int videoIndex;

    SettingTask(CameraSocketClient client, int channelIndex, int videoIndex) {
        this.client = client;
        this.channelIndex = channelIndex;
        this.videoIndex = videoIndex;
    }

    @Override
    public final void run() {
        if (client.outputStream == null)
            return;
        client.setWantStreaming(client.outputStream, channelIndex, 1 - videoIndex, false);
        client.setWantStreaming(client.outputStream, channelIndex, videoIndex, true);
    }
}
