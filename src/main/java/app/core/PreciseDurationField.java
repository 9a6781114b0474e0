package app.core;

/**
 * A duration field with a fixed length in milliseconds, so isPrecise is always true.
 */
public final class PreciseDurationField extends BaseDurationField {
	/** The unit milliseconds. */
	private final long unitMillis;

	public PreciseDurationField(DurationFieldType.Kind fieldType,
			long millis) {
		super(fieldType);
		this.unitMillis = millis;
	}

	@Override
	public final boolean isPrecise() {
		return true;
	}

	/**
	 * The duration length in milliseconds.
	 * 
	 * @return the length of a duration unit, in milliseconds
	 */
	@Override
	public final long getUnitMillis() {
		return this.unitMillis;
	}

	@Override
	public final long add(long instant, int value) {
		return FieldUtils.checker.safeAdd(instant, value * this.unitMillis);
	}

	@Override
	public final long add(long instant, long value) {
		// The long overload checks both the product and the sum with the checker.
		return FieldUtils.checker.safeAdd(instant, FieldUtils.checker.safeMultiply(value, this.unitMillis));
	}

	/**
	 * Compares this duration field to another for equality.
	 * 
	 * @param obj  the object to compare to
	 * @return true if this object is equal to the specified object
	 */
	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj instanceof PreciseDurationField) {
			PreciseDurationField other = (PreciseDurationField) obj;
			// Types are compared by reference, together with the unit length.
			return type == other.type &&
					unitMillis == other.unitMillis;
		}
		return false;
	}

	/**
	 * A suitable hashcode.
	 * 
	 * @return the hashcode
	 */
	@Override
	public final int hashCode() {
		long millis = this.unitMillis;
		// Folds the high and low 32 bits of the length into the type's hash, using the same two
		// fields that equals compares.
		return (int) (millis ^ millis >>> 32) + type.hashCode();
	}
}
