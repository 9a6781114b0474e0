package app.core;

/**
 * Deserializer of number values.
 */
public interface NumberDeserializer extends Deserializer<Number> {
}
