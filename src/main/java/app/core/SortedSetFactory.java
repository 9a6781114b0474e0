package app.core;

import java.util.TreeSet;

final class SortedSetFactory implements ObjectConstructor {
    private ConstructorConstructor constructorConstructor;

    SortedSetFactory(ConstructorConstructor constructorConstructor) {
        this.constructorConstructor = constructorConstructor;
    }

    /**
     * Each call returns a new empty TreeSet in natural ordering.
     */
    @Override
    public final Object newInstance() {
        return new TreeSet();
    }
}
