package app.core;

import java.util.ArrayList;

/**
 * What a CameraSocketClient reports to its owner while a session runs.
 */
public interface ConnectionEvent {

    /**
     * Why a session ended, handed on as the reason of onEvent.
     */
    final class EventType {
        /** Sending failed, or the NVR refused the verification. */
        public static final int FAILED = 1;
        /** The NVR asked the client to verify again. */
        public static final int REVERIFY = 2;
        /** The connection broke. */
        public static final int INTERRUPTED = 3;
        /** The session was stopped on purpose. */
        public static final int CLOSED = 4;

        private EventType() {
        }
    }

    void onVerified(CameraSocketClient camera);

    void onEvent(CameraSocketClient camera, int reason, String message);

    void onNvrInformation(CameraSocketClient camera, AuthorizedChannels authorizedChannels);

    void onStreamInfo(CameraSocketClient camera, int channelIndex, int videoIndex, ArrayList<StreamInfo> streams);

    void onMediaData(CameraSocketClient camera, int channelIndex, int videoIndex, ArrayList<StreamPackets> packets);
}
