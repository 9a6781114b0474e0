package app.core;

import java.util.ArrayList;

/**
 * Callbacks for stream data, status messages and session start/stop events (apart from the
 * fragment lifecycle's onStart/onStop).
 */
public interface DataListener {
    void onEvent(AuthorizedChannels authorizedChannels);

    void onItemsLoaded(int channelIndex, int videoIndex, ArrayList<StreamInfo> streams);

    void onItemsUpdated(int channelIndex, int videoIndex, ArrayList<StreamPackets> packets);

    void onMessage(int reason, String message);

    void onSessionStart();

    void onSessionStop();
}
