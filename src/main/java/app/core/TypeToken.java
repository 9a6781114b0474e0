/*
 * Captures a generic Type either from a subclass's type argument or from a given Type, and stores
 * its canonical form, its raw class and its hash. Equality compares the canonical types through
 * TypeResolver, and hashCode returns the hash cached at construction.
 */
package app.core;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeToken<T> {

   public final Class<? super T> rawType;

   public final Type type;

   /**
    * Computed once from the canonical type in each constructor, so hashCode never recomputes it.
    */
   private int cachedHash;

   /**
    * Constructor.
    *
    * @throws RuntimeException 型パラメータが省略されている場合
    */
   @SuppressWarnings({"unchecked"})
   protected TypeToken() {
      Type superC = getClass().getGenericSuperclass();
      // A subclass created without a type argument has a plain Class as its superclass, so there
      // is no argument to read.
      if (superC instanceof Class) {
         throw new RuntimeException("Missing type parameter.");
      }
      // For new TypeToken<List<String>>(){} the first actual argument is List<String>, and its raw
      // type becomes List.
      this.type = TypeResolver.canonicalize(
          ((ParameterizedType) superC)
              .getActualTypeArguments()[0]);
      this.rawType = (Class<? super T>) TypeResolver.getRawType(this.type);
      this.cachedHash = type.hashCode();
   }

   /**
    * 型からのコンストラクタ
    *
    * @param type_ タイプ
    */
   @SuppressWarnings("unchecked")
   public TypeToken(Type type_) {
      // The given type is passed through notNull before being canonicalized, then the raw class
      // and hash are derived from the result.
      type = TypeResolver.canonicalize(FieldUtils.Helper.notNull(type_));
      rawType = (Class<? super T>) TypeResolver.getRawType(type);
      cachedHash = type.hashCode();
   }

   @Override
   public final int hashCode() {
      return cachedHash;
   }

   @Override
   public final boolean equals(Object o) {
      return o instanceof TypeToken<?> &&
          TypeResolver.equals(type, ((TypeToken<?>) o).type);
   }

   @Override
   public final String toString() {
      return TypeResolver.typeToString(type);
   }
}
