/*
 * Instance allocator that rejects every request with an UnsupportedOperationException naming the
 * class.
 */
package app.core;

final class ThrowingAllocator extends InstanceAllocator {

    ThrowingAllocator() {
    }

    @Override
    public final <T> T allocate(Class<T> type) {
        throw new UnsupportedOperationException("Cannot allocate " + type);
    }
}
