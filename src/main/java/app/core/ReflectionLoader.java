package app.core;

/**
 * Loads a class by name for the reflective calls to the account service client.
 */
final class ReflectionLoader {
    private ReflectionLoader() {
    }

    static Class<?> load(String className) throws ClassNotFoundException {
        return Class.forName(className);
    }
}
