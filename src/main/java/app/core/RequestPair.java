/*
 * Pairs a connection request with its response. The public constructor discards its response and
 * byte arguments, so an instance built through it always has a null second. Builder holds a
 * request with a timestamp, an empty response slot and an index that starts at -1.
 */
package app.core;

public final class RequestPair {
    public final ConnectionRequest first;
    public final ConnectionResponse second;

    public RequestPair(ConnectionRequest connRequest, ConnectionResponse connResponse, byte b) {
        this(connRequest, null);
    }

    private RequestPair(ConnectionRequest connRequest, ConnectionResponse connResponse) {
        this.first = connRequest;
        this.second = connResponse;
    }

    public static final class Builder {
        public final ConnectionRequest request;
        private long timestamp;
        private ConnectionResponse response = null;
        private int index = -1;

        public Builder(long timestamp, ConnectionRequest request) {
            this.timestamp = timestamp;
            this.request = request;
        }
    }
}
