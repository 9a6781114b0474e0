package app.core;

import java.sql.Time;

final class TimeTypeAdapterFactory implements TypeAdapterFactory {
    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Matches exactly java.sql.Time and not its subclasses. Other types get null.
        @SuppressWarnings("unchecked")
        TypeAdapter<T> adapter = (type.rawType == Time.class ? (TypeAdapter<T>) new TimeTypeAdapter() : null);
        return adapter;
    }
}
