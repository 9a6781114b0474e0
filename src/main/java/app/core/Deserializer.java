package app.core;

import java.lang.reflect.Type;

/**
 * Turns a JSON tree into a value of the given type.
 */
public interface Deserializer<T> {
    T deserialize(JsonValue value, Type type);
}
