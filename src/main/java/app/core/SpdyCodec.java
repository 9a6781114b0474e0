package app.core;

/**
 * The codec for multiplexed (SPDY or HTTP/2) connections.
 */
final class SpdyCodec implements HttpCodec {

    SpdyCodec(StreamAllocation streamAllocation, SpdyConnection connection) {
    }
}
