package app.core;

/**
 * Allocates instances of a class without calling a constructor.
 */
abstract class InstanceAllocator {

    abstract <T> T allocate(Class<T> type) throws Exception;

    static InstanceAllocator create() {
        return new ThrowingAllocator();
    }
}
