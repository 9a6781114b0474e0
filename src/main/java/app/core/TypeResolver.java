/*
 * Offers static type helpers under local names. Each method forwards its arguments to the
 * GsonTypes method of the same name and returns that result unchanged. Its behaviour, including on
 * unusual types, is therefore exactly Gson's.
 */
package app.core;

import com.google.gson.internal.GsonTypes;

import java.lang.reflect.Type;

/**
 * Static helpers on reflected types, done by Gson's type helpers.
 */
final class TypeResolver {

    /**
     * The class has only static methods, so the private constructor stops it from being created.
     */
    private TypeResolver() {
    }

    static Type canonicalize(Type type) {
        return GsonTypes.canonicalize(type);
    }

    static Class<?> getRawType(Type type) {
        return GsonTypes.getRawType(type);
    }

    static boolean equals(Type a, Type b) {
        return GsonTypes.equals(a, b);
    }

    static String typeToString(Type type) {
        return GsonTypes.typeToString(type);
    }

    static Type getArrayComponentType(Type array) {
        return GsonTypes.getArrayComponentType(array);
    }

    /**
     * The element type is worked out from context, the collection type as seen, together with its
     * raw class.
     */
    static Type getCollectionElementType(Type context, Class<?> contextRawType) {
        return GsonTypes.getCollectionElementType(context, contextRawType);
    }
}
