package app.core;

/**
 * Asks the NVR for the stream information of one channel's video.
 */
final class IntParamTask implements Runnable {
    private CameraSocketClient client;
    private int channelIndex;
    private int videoIndex;

    IntParamTask(CameraSocketClient client, int channelIndex, int videoIndex) {
        this.client = client;
        this.channelIndex = channelIndex;
        this.videoIndex = videoIndex;
    }

    @Override
    public final void run() {
        if (client.outputStream != null)
            client.requestStream(client.outputStream, channelIndex, videoIndex);
    }
}
