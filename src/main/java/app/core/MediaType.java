/*
 * Three media kinds, each carrying a fixed int code from 0 to 2.
 */
package app.core;

public enum MediaType {

    MEDIATYPE_VIDEO(0),
    MEDIATYPE_AUDIO(1),
    MEDIATYPE_NOVOSUN_AUDIO(2);
    private final int value;

    private MediaType(int i) {
        value = i;
    }
}
