package app.core;

/**
 * Supplies the object constructor for a type.
 */
final class ConstructorConstructor {

    <T> ObjectConstructor<T> get(TypeToken<T> type) {
        return null;
    }
}
