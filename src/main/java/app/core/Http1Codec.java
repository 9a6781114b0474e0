/*
 * An HttpCodec for HTTP/1, built from a stream allocation and a protocol handler.
 */
package app.core;

/**
 * The HTTP/1 codec.
 */
final class Http1Codec implements HttpCodec {

    Http1Codec(StreamAllocation streamAllocation, ProtocolHandler handler) {
    }
}
