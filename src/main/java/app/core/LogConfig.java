package app.core;

/**
 * Logging switch and level.
 */
final class LogConfig {
    boolean enabled;
    int level;
}
