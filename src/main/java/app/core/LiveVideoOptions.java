package app.core;

/**
 * The live video options that AppPreferences keeps: the chosen video (0 or 1) and the PTZ speed
 * (0 to 100).
 */
public final class LiveVideoOptions {
    public int iVidIndex = 0;
    public int ptzSpeed = 50;
}
