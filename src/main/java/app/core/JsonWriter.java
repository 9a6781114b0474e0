package app.core;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes JSON tokens to a character stream, over Gson's stream writer.
 */
public final class JsonWriter {

    private final com.google.gson.stream.JsonWriter out;
    /** Accepts any top-level value and NaN or infinite numbers when set. */
    public boolean lenient;

    public JsonWriter(Writer writer) {
        out = new com.google.gson.stream.JsonWriter(writer);
    }

    /** Gson's writer, with the current leniency applied. */
    com.google.gson.stream.JsonWriter out() {
        out.setLenient(lenient);
        return out;
    }

    public void beginArray() throws IOException {
        out().beginArray();
    }

    public void endArray() throws IOException {
        out().endArray();
    }

    public void nullValue() throws IOException {
        out().nullValue();
    }

    public void value(String value) throws IOException {
        out().value(value);
    }

    public void value(Number value) throws IOException {
        out().value(value);
    }
}
