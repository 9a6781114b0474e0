/*
 * Creates an empty EnumSet for a declared type such as EnumSet<Color>, taking the element class
 * from the type's first generic argument.
 */
package app.core;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;

final class EnumSetFactory implements ObjectConstructor {
    private ConstructorConstructor constructorConstructor;
    private Type type;

    EnumSetFactory(ConstructorConstructor constructorConstructor, Type type) {
        this.constructorConstructor = constructorConstructor;
        this.type = type;
    }

    @Override
    public final Object newInstance() {
        // A raw EnumSet, or an argument that is a type variable or wildcard as in EnumSet<T>,
        // names no concrete enum class, so InvalidTypeException is thrown.
        if (!(this.type instanceof ParameterizedType)) {
            throw new InvalidTypeException("Invalid EnumSet type: " + this.type.toString());
        }
        Type argumentType = ((ParameterizedType) this.type).getActualTypeArguments()[0];
        if (!(argumentType instanceof Class)) {
            throw new InvalidTypeException("Invalid EnumSet type: " + this.type.toString());
        }
        return EnumSet.noneOf((Class) argumentType);
    }
}
