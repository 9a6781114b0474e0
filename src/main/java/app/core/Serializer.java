package app.core;

/**
 * Turns a value into a JSON tree.
 */
public interface Serializer<T> {
    JsonValue serialize(T value);
}
