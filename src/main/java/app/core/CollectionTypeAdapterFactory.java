/*
 * Serializes any Collection subtype as a JSON array. The factory resolves the element type, gets
 * that type's adapter from the mapper and gets an ObjectConstructor for the concrete collection,
 * then passes all three to CollectionAdapter. CollectionAdapter creates a new collection on each
 * read and fills it in array order. A type whose raw class is not a Collection gets null.
 */
package app.core;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Iterator;

public final class CollectionTypeAdapterFactory implements app.core.ResourceLoader {

    private final ConstructorConstructor constructorConstructor;

    public CollectionTypeAdapterFactory(ConstructorConstructor constructorConstructor) {
        this.constructorConstructor = constructorConstructor;
    }

    @Override
    public final <T> JsonAdapter<T> create(JsonMapper mapper, TypeToken<T> type) {
        Type collectionType = type.type;
        Class rawType = type.rawType;
        if (!Collection.class.isAssignableFrom(rawType)) {
            return null;
        } else {
            Type elementType = TypeResolver.getCollectionElementType(collectionType, rawType);
            JsonAdapter<?> elementTypeAdapter = mapper.getAdapter(new TypeToken(elementType));
            ObjectConstructor constructor = this.constructorConstructor.get(type);
            return new CollectionTypeAdapterFactory.CollectionAdapter(mapper, elementType, elementTypeAdapter, constructor);
        }
    }

    static final class CollectionAdapter<E> extends JsonAdapter {

        private final app.core.ElementTypeAdapter elementAdapter;
        private final ObjectConstructor<? extends Collection<E>> constructor;

        @Override
        public final Object read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                return null;
            } else {
                // A fresh instance per read means reads share no state. If the constructor yields
                // a Set, duplicate JSON elements collapse, so [1,1] reads as one element.
                Collection<E> collection = constructor.newInstance();

                reader.beginArray();
                while (true) {
                    if (reader.hasNext()) {
                        Object item = this.elementAdapter.read(reader);
                        // The cast is unchecked; the element adapter must produce values of type
                        // E.
                        collection.add((E) item);
                        continue;
                    }
                    reader.endArray();
                    return collection;
                }
            }
        }

        @Override
        public final void write(JsonWriter writer, Object object) throws IOException {
            Collection<?> collection = (Collection)object;
            // A null collection is written as JSON null, not as an empty array.
            if (collection == null) {
                writer.nullValue();
            } else {
                writer.beginArray();

                // Elements are written in iterator order, so a HashSet's output follows its
                // hashing rather than insertion order.
                Iterator<?> iterator = collection.iterator();
                while(iterator.hasNext()) {
                    Object item = iterator.next();
                    this.elementAdapter.write(writer, item);
                }

                writer.endArray();
            }
        }

        public CollectionAdapter(JsonMapper context, Type type, JsonAdapter<E> adapter, ObjectConstructor<? extends Collection<E>> constructor) {
            this.elementAdapter = new app.core.ElementTypeAdapter(context, adapter, type);
            this.constructor = constructor;
        }
    }
}
