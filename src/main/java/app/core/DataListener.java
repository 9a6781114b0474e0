package app.core;

import java.util.ArrayList;

/**
 * Callbacks for stream data, status messages and session start/stop events (apart from the
 * fragment lifecycle's onStart/onStop).
 */
public interface DataListener {
    void onEvent(AuthorizedChannels authorizedChannels);

    void onItemsLoaded(int i, int i2, ArrayList<StreamInfo> arrayList);

    void onItemsUpdated(int i, int i2, ArrayList<StreamPackets> arrayList);

    void onMessage(int i, String str);

    void onSessionStart();

    void onSessionStop();
}
