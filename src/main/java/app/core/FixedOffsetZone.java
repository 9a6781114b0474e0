/*
 * Time zone whose offset never varies. Every instant gets the same name key, offset and standard
 * offset, and conversion between UTC and local time is a plain addition or subtraction. Equality
 * and hashing depend on the id and both offsets.
 */
package app.core;

public final class FixedOffsetZone extends TimeZoneBase {
    private final String nameKey;
    private final int offset;
    private final int standardOffset;

    public FixedOffsetZone(String id, String nameKey, int offset, int standardOffset) {
        super(id);
        this.nameKey = nameKey;
        this.offset = offset;
        this.standardOffset = standardOffset;
    }

    @Override
    public final String getNameKey(long instant) {
        return this.nameKey;
    }

    @Override
    public final int getOffsetFromLocal(long instant) {
        return this.offset;
    }

    @Override
    public final int getStandardOffset(long instant) {
        return this.standardOffset;
    }

    @Override
    public final int getOffset(long instant) {
        return this.offset;
    }

    @Override
    public final boolean isFixed() {
        return true;
    }

    @Override
    public final long toLocal(long instant) {
        // For example, with an offset of 3600000, instant 0 becomes local 3600000, and toUtc turns
        // 3600000 back into 0.
        return instant + this.offset;
    }

    @Override
    public final long toUtc(long instant) {
        return instant - this.offset;
    }

    @Override
    public final boolean equals(Object other) {
        // nameKey is not compared, which matches the fields that hashCode combines, so equal zones
        // always hash alike.
        if (this != other) {
            if (other instanceof FixedOffsetZone) {
                FixedOffsetZone fixedOffsetZone = (FixedOffsetZone) other;
                return this.id.equals(fixedOffsetZone.id) && this.standardOffset == fixedOffsetZone.standardOffset && this.offset == fixedOffsetZone.offset;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.id.hashCode() + (this.standardOffset * 37) + (this.offset * 31);
    }
}
