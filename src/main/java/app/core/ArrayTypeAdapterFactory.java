/*
 * Accepts array classes such as String[] and generic array types such as List<String>[], and
 * builds an ArrayTypeAdapter from the mapper's adapter for the component type; any other type gets
 * null.
 */
package app.core;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

final class ArrayTypeAdapterFactory implements app.core.ResourceLoader {

    @Override
    public final <T> JsonAdapter<T> create(JsonMapper mapper, TypeToken<T> type) {
        Type t = type.type;
        if (!(t instanceof GenericArrayType) && (!(t instanceof Class) || !((Class)t).isArray())) {
            return null;
        } else {
            Type componentType = TypeResolver.getArrayComponentType(t);
            JsonAdapter<?> elementAdapter = mapper.getAdapter(new TypeToken(componentType));
            return new ArrayTypeAdapter(mapper, elementAdapter, TypeResolver.getRawType(componentType));
        }
    }
}
