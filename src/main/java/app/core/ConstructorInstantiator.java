/*
 * Creates objects for an ObjectConstructor by invoking a stored no-argument constructor through
 * reflection.
 */
package app.core;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

final class ConstructorInstantiator implements ObjectConstructor {
    private ConstructorConstructor constructorConstructor;
    private Constructor constructor;

    ConstructorInstantiator(ConstructorConstructor constructorConstructor, Constructor constructor) {
        this.constructorConstructor = constructorConstructor;
        this.constructor = constructor;
    }

    @Override
    public final Object newInstance() {
        try {
            // Passing null as the argument array means no arguments. An exception thrown inside
            // the constructor is rethrown with that exception as the cause, not its wrapper. An
            // access error is treated as impossible and becomes an AssertionError.
            return this.constructor.newInstance(null);
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke " + this.constructor + " with no args", e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException("Failed to invoke " + this.constructor + " with no args", e.getTargetException());
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
