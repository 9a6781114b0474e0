package app.core;

import java.io.IOException;

/**
 * Adapter that uses a serializer/deserializer pair and falls back to a delegate adapter.
 */
final class TypeAdapterWrapper<T> extends JsonAdapter<T> {
   private final Serializer<T> serializer;
   private final Deserializer<T> deserializer;
   private final JsonMapper gson;
   private final TypeToken<T> typeToken;
   private final TypeAdapterFactory factory;
   /**
    * Looked up on the first read or write that has no serializer or deserializer, then reused for
    * later calls.
    */
   private JsonAdapter<T> delegate;

   /**
    * Constructor
    *
    * @param serializer  serializer
    * @param deserialize deserializer
    * @param gson        mapper used to look up the delegate adapter
    * @param typeToken   type information
    * @param skipPast    factory to skip when looking up the delegate adapter
    */
   private TypeAdapterWrapper(Serializer serializer, Deserializer deserialize, JsonMapper gson,
       TypeToken typeToken,
       TypeAdapterFactory skipPast) {
      this.serializer = serializer;
      this.deserializer = deserialize;
      this.gson = gson;
      this.typeToken = typeToken;
      this.factory = skipPast;
   }

   @Override
   public final T read(JsonReader reader) throws IOException {
      // With no deserializer, reading is handed to the adapter the mapper returns for this factory
      // and type.
      if (this.deserializer == null) {
         JsonAdapter<T> delegate;
         delegate = this.delegate;
         if (delegate == null) {
            delegate = this.gson.getAdapter(this.factory, this.typeToken);
            this.delegate = delegate;
         }
         return delegate.read(reader);
      }
      JsonValue value = FieldUtils.Helper.parse(reader);
      // An EmptyMarker value becomes null without calling the deserializer.
      if (value instanceof EmptyMarker){
         return null;
      }
      return this.deserializer.deserialize(value, this.typeToken.type);
   }

   @Override
   @SuppressWarnings("unchecked")
   public final void write(JsonWriter writer, T value) throws IOException {
      if (this.serializer == null) {
         JsonAdapter<T> delegate;
         delegate = this.delegate;
         if (delegate == null) {
            delegate = this.gson.getAdapter(this.factory, this.typeToken);
            this.delegate = delegate;
         }
         delegate.write(writer, value);
         return;
      }
      // A null value is written as JSON null, so the serializer never receives null.
      if (value == null) {
         writer.nullValue();
      } else {
         FieldUtils.Helper.write(
             serializer.serialize(value),
             writer);
      }
   }

   /**
    * A method which returns an instance of a Json adapter factory.
    *
    * @param typeToken   the type information.
    * @param deserialize a Json deserializer.
    * @return a JSON adapter factory.
    */
   public static TypeAdapterFactory newFactory(TypeToken typeToken,
       NumberDeserializer deserialize) {
      // This overload never sets raw-type matching, so only an equal type token matches.
      return new TypeAdapterFactory(deserialize, typeToken, false);
   }

   /**
    * A method which returns an instance of a Json adapter factory.
    *
    * @param typeToken   the type information.
    * @param deserialize a Json deserializer.
    * @return a JSON adapter factory.
    */
   public static TypeAdapterFactory newFactory(TypeToken typeToken, Deserializer deserialize) {
      // A token for a non-generic class also matches parameterized uses of that class. For
      // example, a token for List matches List<String>, but a token for List<Integer> does not.
      return new TypeAdapterFactory(deserialize, typeToken,
          typeToken.type == typeToken.rawType);
   }

   static final class TypeAdapterFactory implements ResourceLoader {
      private final Serializer<?> serializer;
      private final Deserializer<?> deserializer;
      private final TypeToken<?> typeToken;
      private final boolean matchRawType;
      private final Class<?> rawType;

      /**
       * Constructor
       *
       * @param source         serializer and/or deserializer
       * @param type_          type information
       * @param matchRawType   whether a raw type equal to the token's type also matches
       */
      private TypeAdapterFactory(Deserializer source, TypeToken type_,
          boolean matchRawType) {
         // The source may implement either interface or both. The check requires at least one of
         // them.
         serializer = source instanceof Serializer
             ? (Serializer<?>) source : null;
         deserializer = source instanceof Deserializer
             ? (Deserializer<?>) source : null;
         FieldUtils.Helper.check(serializer != null || deserializer != null);

         typeToken = type_;
         this.matchRawType = matchRawType;
         rawType = null;
      }

      @SuppressWarnings("unchecked")
      @Override
      public final <T> JsonAdapter<T> create(final JsonMapper gson,
          final TypeToken<T> type) {
         // A match is either an equal token or, when raw-type matching is on, a requested type
         // whose raw class is the token's type.
         boolean matches = typeToken != null
             ? typeToken.equals(type)
             || matchRawType &&
             typeToken.type == type.rawType
             : rawType.isAssignableFrom(type.rawType);
         // Null means this factory does not handle the type. The wrapper receives the requested
         // type, so deserialize sees the actual, possibly parameterized, type.
         return matches
             ? new TypeAdapterWrapper<>(
             serializer,
             deserializer,
             gson, type, this)
             : null;
      }
   }
}
