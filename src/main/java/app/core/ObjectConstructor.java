package app.core;

/**
 * Makes a new instance of one type.
 */
interface ObjectConstructor<T> {
    T newInstance();
}
