/*
 * Thin adapter that exposes Gson's streaming reader through the project's own JsonToken type and
 * passes each other call through unchanged.
 */
package app.core;

import java.io.IOException;
import java.io.Reader;

/**
 * Reads JSON tokens from a character stream, over Gson's stream reader.
 */
public final class JsonReader {

    /**
     * Package-visible so the adapters in JsonMapper can hand Gson's reader to Gson directly.
     */
    final com.google.gson.stream.JsonReader in;

    public JsonReader(Reader reader) {
        in = new com.google.gson.stream.JsonReader(reader);
    }

    public JsonToken peek() throws IOException {
        // Maps Gson's token to the project enum by constant name; Enum.valueOf throws
        // IllegalArgumentException if no constant has that name.
        return JsonToken.valueOf(in.peek().name());
    }

    public void beginArray() throws IOException {
        in.beginArray();
    }

    public void endArray() throws IOException {
        in.endArray();
    }

    public boolean hasNext() throws IOException {
        return in.hasNext();
    }

    public void nextNull() throws IOException {
        in.nextNull();
    }

    public double nextDouble() throws IOException {
        return in.nextDouble();
    }

    public String nextString() throws IOException {
        return in.nextString();
    }

    public void skipValue() throws IOException {
        in.skipValue();
    }
}
