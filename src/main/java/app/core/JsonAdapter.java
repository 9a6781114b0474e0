/*
 * Converts one value type to and from JSON through a reader and writer.
 */
package app.core;

import java.io.IOException;

public abstract class JsonAdapter<T> {

    public abstract T read(JsonReader reader) throws IOException;

    public abstract void write(JsonWriter writer, T value) throws IOException;

}
