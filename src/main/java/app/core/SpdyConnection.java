package app.core;

import java.io.IOException;
import java.net.Socket;
import java.util.Set;

/**
 * A multiplexed (SPDY or HTTP/2) connection carrying many streams.
 */
public final class SpdyConnection {

    ConnectionState state;
    FrameWriter writer;
    FrameWriter frameWriter;
    SpdySettings peerSettings;
    Set<Integer> pendingRequestIds;

    SpdyConnection(Builder builder, byte unused) {
    }

    /**
     * Host, socket and protocol of a new connection.
     */
    static final class Builder {
        Protocol protocol;

        Builder(String host, Socket socket) {
        }
    }

    /**
     * Writes the connection's frames.
     */
    static final class FrameWriter {
        void connectionPreface() { }

        void settings(SpdySettings settings) { }

        void windowUpdate(int streamId, long delta) { }

        void rstStream(int streamId, ErrorCode errorCode) throws IOException { }
    }
}
