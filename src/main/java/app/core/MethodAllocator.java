/*
 * Creates instances by reflectively calling a static method with the requested class and
 * Object.class as arguments, then casts the result. An exception thrown inside that method
 * surfaces as InvocationTargetException.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

final class MethodAllocator extends InstanceAllocator {

    private Method allocateMethod;

    MethodAllocator(Method allocateMethod) {
        this.allocateMethod = allocateMethod;
    }

    @Override
    public final <T> T allocate(Class<T> type) throws IllegalAccessException, InvocationTargetException {
        return (T)this.allocateMethod.invoke(null, type, Object.class);
    }
}
