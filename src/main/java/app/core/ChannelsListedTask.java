package app.core;

/**
 * Lists the channels that the NVR authorized on the NVR screen, on the UI thread.
 */
final class ChannelsListedTask implements Runnable {
    private NvrNavigator owner;
    private AuthorizedChannels channels;

    ChannelsListedTask(NvrNavigator nvr, AuthorizedChannels authorizedChannels) {
        owner = nvr;
        channels = authorizedChannels;
    }

    @Override
    public final void run() {
        owner.showChannels(channels);
    }
}
