package app.core;

/**
 * Settings of a multiplexed connection: flags mark which values are set.
 */
final class SpdySettings {

    int flags;
    int[] values;
}
