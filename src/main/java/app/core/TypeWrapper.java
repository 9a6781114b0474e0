package app.core;

import com.google.gson.internal.Primitives;

/**
 * Maps primitive classes to their wrapper classes.
 */
public final class TypeWrapper {

    private TypeWrapper() {
    }

    /** The wrapper class of a primitive type (int gives Integer); any other type unchanged. */
    public static <T> Class<T> wrap(Class<T> type) {
        return Primitives.wrap(type);
    }
}
