/*
 * Plain holder of public fields for one session entry, with no behavior or validation.
 */
package app.core;

import java.util.UUID;

public final class SessionRecord {

    public UUID uuid;

    public int offset;
    public int size;
    public int columnCount;
    public int rowCount;

    public int flags;
    public int sampleCount;
    public int type;
}
