package app.core;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * Reads and writes the elements of an array or collection through the element type's adapter.
 */
final class ElementTypeAdapter<T> extends JsonAdapter<T> {

    private final JsonAdapter<T> delegate;

    ElementTypeAdapter(JsonMapper mapper, JsonAdapter<T> delegate, Type type) {
        this.delegate = delegate;
    }

    @Override
    public T read(JsonReader reader) throws IOException {
        return delegate.read(reader);
    }

    @Override
    public void write(JsonWriter writer, T value) throws IOException {
        delegate.write(writer, value);
    }
}
