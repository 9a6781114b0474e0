/*
 * Converts java.sql.Time to and from JSON strings in a 12-hour "hh:mm:ss a" form, e.g. "03:15:00
 * PM" for 15:15:00.
 */
package app.core;

import java.io.IOException;
import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * TypeAdapter to Read/Write java.sql.Time.
 * <p>
 * This implementation is thread safe.
 */
public final class TimeTypeAdapter extends JsonAdapter<Time> {
    public static final TimeTypeAdapterFactory FACTORY = new TimeTypeAdapterFactory();

    /**
     * SimpleDateFormat is not thread-safe, so every use goes through the synchronized readTime and
     * writeTime methods, which lock this instance.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss a");

    @Override
    public final Time read(JsonReader in) throws IOException {
        return readTime(in);
    }

    @Override
    public final void write(JsonWriter out, Time value) throws IOException {
        writeTime(out, value);
    }

    private synchronized Time readTime(JsonReader in) throws IOException {
        // A JSON null is consumed rather than left in the stream, so the reader moves on past it
        // and the result is null.
        if (in.peek() == JsonToken.NULL) {
            in.skipValue();
            return null;
        }

        try {
            // With only a time of day, the parsed date falls on 1 January 1970 in the default time
            // zone, and the AM/PM text follows the default locale.
            Date date = format.parse(in.nextString());
            return new Time(date.getTime());
        } catch (ParseException e) {
            // Parse failures surface as a wrapped exception instead of a checked ParseException.
            throw new WrappedParseException(e);
        }
    }

    private synchronized void writeTime(JsonWriter out, Time time) throws IOException {
        out.value(time == null ? null : format.format(time));
    }
}
