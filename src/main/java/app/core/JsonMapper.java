package app.core;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Type;

/**
 * Converts plain objects to and from JSON text by their field names; Gson does the work.
 */
public final class JsonMapper {

    private final Gson gson = new Gson();

    public String toJson(Object value) {
        return gson.toJson(value);
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public <T> T readValue(Reader reader, Class<T> type) {
        return gson.fromJson(reader, type);
    }

    /**
     * The adapter Gson uses for the type, on the project's reader and writer.
     */
    @SuppressWarnings("unchecked")
    public <T> JsonAdapter<T> getAdapter(TypeToken<T> type) {
        final TypeAdapter<T> adapter = (TypeAdapter<T>) gson.getAdapter(com.google.gson.reflect.TypeToken.get(type.type));
        return new JsonAdapter<T>() {
            @Override
            public T read(JsonReader reader) throws IOException {
                return adapter.read(reader.in);
            }

            @Override
            public void write(JsonWriter writer, T value) throws IOException {
                adapter.write(writer.out(), value);
            }
        };
    }

    /**
     * The adapter for the type other than the one the given factory makes.
     */
    public <T> JsonAdapter<T> getAdapter(ResourceLoader skipPast, TypeToken<T> type) {
        return getAdapter(type);
    }
}
