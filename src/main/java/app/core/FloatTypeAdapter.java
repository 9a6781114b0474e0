/*
 * Reads JSON numbers as Float by narrowing the double it reads, and writes any Number back as it
 * is.
 */
package app.core;

import java.io.IOException;

/**
 * JSON<>Float converter
 */
final class FloatTypeAdapter extends JsonAdapter {

   @Override
   public final Object read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
         // The null token is consumed so the reader moves past it before null is returned.
         in.nextNull();
         return null;
      }
      return (float) in.nextDouble();
   }

   @Override
   public final void write(JsonWriter out, Object value) throws IOException {
      out.value((Number) value);
   }
}
