package app.core;

/**
 * Builds a JsonMapper with the default settings.
 */
public final class JsonMapperBuilder {

    public JsonMapper build() {
        return new JsonMapper();
    }
}
