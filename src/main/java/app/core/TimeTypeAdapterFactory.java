/*
 * Supplies a new Time adapter only when the requested raw type is exactly java.sql.Time, and null
 * for anything else.
 */
package app.core;

import java.sql.Time;

final class TimeTypeAdapterFactory implements ResourceLoader {
    @Override
    public final <T> JsonAdapter<T> create(JsonMapper gson, TypeToken<T> type) {
        // An exact class comparison, so Time subclasses do not match.
        @SuppressWarnings("unchecked")
        JsonAdapter<T> adapter = (type.rawType == Time.class ? (JsonAdapter<T>) new TimeTypeAdapter() : null);
        return adapter;
    }
}
