package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * HTTP header fields.
 */
public final class Headers {

    /**
     * Collects header lines as alternating names and values.
     */
    public static final class Builder {
        final List<String> namesAndValues = new ArrayList<>();
    }
}
