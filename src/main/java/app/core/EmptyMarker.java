package app.core;

/**
 * Value type whose instances are all equal to one another.
 */
public final class EmptyMarker extends JsonValue {

    public static final EmptyMarker INSTANCE = new EmptyMarker();

    @Deprecated
    public EmptyMarker() {}

    @Override
    public final int hashCode() {
        // Hashing the class gives every instance, old or newly built, the same hash.
        return EmptyMarker.class.hashCode();
    }

    @Override
    public final boolean equals(Object oth) {
        return this == oth || oth instanceof EmptyMarker;
    }

}
