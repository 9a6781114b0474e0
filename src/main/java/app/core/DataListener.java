package app.core;

import java.util.ArrayList;

/**
 * Callbacks for stream data, status messages and session start/stop events (apart from the
 * fragment lifecycle's onStart/onStop).
 */
public interface DataListener {
    void onNvrInformation(AuthorizedChannels authorizedChannels);

    void onStreamInfo(int channelIndex, int videoIndex, ArrayList<StreamInfo> streams);

    void onMediaData(int channelIndex, int videoIndex, ArrayList<StreamPackets> packets);

    void onSessionEnded(int reason, String message);

    void onSessionStart();

    void onSessionStop();
}
