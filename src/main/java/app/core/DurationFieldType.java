package app.core;

/**
 * Names a unit of time; the static methods give the standard units.
 */
public abstract class DurationFieldType {

    public static Kind eras() { return null; }
    public static Kind centuries() { return null; }
    public static Kind weekyears() { return null; }
    public static Kind years() { return null; }
    public static Kind months() { return null; }
    public static Kind weeks() { return null; }
    public static Kind days() { return null; }
    public static Kind halfdays() { return null; }
    public static Kind hours() { return null; }
    public static Kind minutes() { return null; }
    public static Kind seconds() { return null; }
    public static Kind millis() { return null; }

    /**
     * One of the standard units.
     */
    public static final class Kind extends DurationFieldType {
    }
}
