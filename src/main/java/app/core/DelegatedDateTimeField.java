package app.core;

/**
 * Delegates most methods to the contained field.
 */
public class DelegatedDateTimeField extends BaseDurationField {

   /**
    * Host field
    */
   final DurationField field;

   /**
    * @param field the host field for this new object.
    * @param type  the type of the new object.
    */
   public DelegatedDateTimeField(DurationField field, DurationFieldType type) {
      super(type);
      // Null and unsupported fields are rejected up front, so delegated calls never see either.
      if (field == null) {
         throw new IllegalArgumentException(
             "The field must not be null");
      }
      if (!field.isSupported()) {
         throw new IllegalArgumentException("The field must be supported");
      }
      this.field = field;
   }

   @Override
   public final boolean isPrecise() {
      return this.field.isPrecise();
   }

   /**
    * Both add overloads pass through unchanged. Overflow behaviour is whatever the wrapped field
    * does.
    */
   @Override
   public long add(long instant, int value) {
      return this.field.add(instant, value);
   }

   @Override
   public long add(long instant, long value) {
      return this.field.add(instant, value);
   }

   @Override
   public long getUnitMillis() {
      return this.field.getUnitMillis();
   }
}
