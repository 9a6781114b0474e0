/*
 * Base for JSON values whose typed getters throw until a subclass overrides them, and whose
 * toString renders the value as JSON text.
 */
package app.core;

import java.io.IOException;
import java.io.StringWriter;

public abstract class JsonValue
{
    public Number asNumber()
    {
        // The message is the concrete subclass's simple name, which shows which value kind was
        // asked for the wrong type.
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    public String asString()
    {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    public int asInt()
    {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    @Override
    public String toString()
    {
        try
        {
            StringWriter strWriter = new StringWriter();
            JsonWriter jsonWriter = new JsonWriter(strWriter);
            jsonWriter.lenient = true;

            FieldUtils.INSTANCE.write(this, jsonWriter);

            return strWriter.toString();
        }
        catch (IOException e)
        {
            // Writing to a StringWriter does not raise IOException, so this branch is treated as
            // impossible.
            throw new AssertionError(e);
        }
    }
}
