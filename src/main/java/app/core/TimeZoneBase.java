package app.core;

/**
 * A time zone, known by its id, that gives the offset from UTC at each instant.
 */
public abstract class TimeZoneBase {

    final String id;

    protected TimeZoneBase(String id) {
        this.id = id;
    }

    public abstract String getNameKey(long instant);
    public abstract int getOffset(long instant);
    public abstract int getOffsetFromLocal(long instant);
    public abstract int getStandardOffset(long instant);
    public abstract boolean isFixed();
    public abstract long toLocal(long instant);
    public abstract long toUtc(long instant);
}
