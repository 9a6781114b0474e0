package app.core;

/**
 * Encodes requests and decodes responses on one connection.
 */
interface HttpCodec {
}
