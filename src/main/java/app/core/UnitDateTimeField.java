/*
 * Base for date-time fields that advance in steps of one precise duration unit. It checks that the
 * unit is precise and at least 1 ms. set moves by whole units, while roundFloor and remainder use
 * floor semantics so negative instants round toward earlier time. Subclasses supply get and the
 * maximum.
 */
package app.core;

public abstract class UnitDateTimeField extends BaseDateTimeField {
	private final DurationField durationField;
	/**
	 * Package-visible so subclasses such as CyclicDateTimeField can compute values directly.
	 */
	final long unitMillis;

	public UnitDateTimeField(FieldType.StandardFieldType fieldType, DurationField field) {
		super(fieldType);
		if (!field.isPrecise()) {
			throw new IllegalArgumentException("Unit duration field must be precise");
		}
		this.unitMillis = field.getUnitMillis();
		if (this.unitMillis < 1L) {
			throw new IllegalArgumentException("The unit milliseconds must be at least 1");
		}
		this.durationField = field;
	}

	@Override
	public int getMinimumValue() {
		return 0;
	}

	@Override
	public long set(long instant, int value) {
		// The upper bound comes from getMaximumValueForSet, which by default ignores value.
		FieldUtils.checker.verifyValueBounds(this, value, getMinimumValue(), getMaximumValueForSet(instant, value));
		// Moves by whole units from the current value, so anything below one unit is kept.
		return instant + (value - get(instant)) * this.unitMillis;
	}

	@Override
	public long roundFloor(long instant) {
		if (instant >= 0L) {
			return instant - instant % this.unitMillis;
		}
		instant += 1L;
		// Floor rounding for negatives, with 1000 ms units: -1 gives -1000, -1000 stays -1000, and
		// -1001 gives -2000.
		return instant - instant % this.unitMillis - this.unitMillis;
	}

	@Override
	public long remainder(long instant) {
		if (instant >= 0L) {
			return instant % this.unitMillis;
		}
		// Keeps the remainder in 0..unit-1 for negatives: -1 gives 999 and -1000 gives 0.
		return (instant + 1L) % this.unitMillis + this.unitMillis - 1L;
	}

	/**
	 * A hook that subclasses can override to give set a bound different from getMaximumValue.
	 */
	public int getMaximumValueForSet(long instant, int value) {
		return getMaximumValue(instant);
	}

	@Override
	public final DurationField getDurationField() {
		return this.durationField;
	}
}
