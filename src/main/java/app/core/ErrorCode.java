package app.core;

/**
 * Why a multiplexed stream was reset.
 */
enum ErrorCode {
    CANCEL
}
