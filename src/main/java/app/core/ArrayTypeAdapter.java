/*
 * Converts between JSON arrays and Java arrays of one component type, one element at a time
 * through a shared element adapter. Reading collects the elements in a list first, because the
 * array length is known only at the closing bracket. Writing walks the array reflectively, so
 * primitive and object arrays share one path. JSON null maps to a Java null in both directions.
 */
package app.core;

import java.io.IOException;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public final class ArrayTypeAdapter<E> extends JsonAdapter<Object> {

    public static final ArrayTypeAdapterFactory FACTORY = new app.core.ArrayTypeAdapterFactory();

    private final Class<E> componentType;
    private final app.core.ElementTypeAdapter elementAdapter;

    @Override
    public final Object read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.skipValue();
            return null;
        } else {
            List list = new ArrayList();

            reader.beginArray();
            while(reader.hasNext()) {
                Object element = this.elementAdapter.read(reader);
                list.add(element);
            }
            reader.endArray();

            // Array.newInstance accepts primitive classes, so int.class yields an int[]. Array.set
            // then unboxes each Integer, and a null element in a primitive array makes it throw
            // IllegalArgumentException.
            Object array = Array.newInstance(this.componentType, list.size());

            for (int i = 0; i < list.size(); i++) {
                Array.set(array, i, list.get(i));
            }

            return array;
        }
    }

    @Override
    public final void write(JsonWriter writer, Object object) throws IOException {
        if (object == null) {
            writer.nullValue();
        } else {
            writer.beginArray();

            int length = Array.getLength(object);
            for (int i = 0; i < length; ++i) {
                Object element = Array.get(object, i);
                this.elementAdapter.write(writer, element);
            }
            writer.endArray();
        }
    }

    public ArrayTypeAdapter(JsonMapper jsonMapper, JsonAdapter<E> elementAdapter, Class<E> componentType) {
        this.elementAdapter = new app.core.ElementTypeAdapter(jsonMapper, elementAdapter, componentType);
        this.componentType = componentType;
    }
}
