/*
 * Exposes a wrapped field's value modulo 100, mapped into 0..99 with floor semantics for negative
 * values. It also writes a new 0..99 value while keeping the wrapped value's higher part. Rounding
 * and remainder pass straight to the wrapped field, while the duration and range fields are stored
 * separately.
 */
package app.core;

public final class ModuloDateTimeField extends DelegatedField {
	private DurationField durationField;
	private DurationField rangeField;
	private int divisor;

	public ModuloDateTimeField(SourceField source, DurationField rangeField, FieldType.StandardFieldType type) {
		super(source, type);
		this.divisor = 100;
		this.durationField = source.getDurationField();
		this.rangeField = rangeField;
	}

	/**
	 * Uses the given field's type and duration field; the range duration field comes from its
	 * durationField.
	 */
	public ModuloDateTimeField(CenturyField delegated) {
		this(delegated, delegated.type);
	}

	public ModuloDateTimeField(CenturyField delegated, FieldType type) {
		this(delegated, delegated.field.getDurationField(), type);
	}

	public ModuloDateTimeField(CenturyField delegated, DurationField durationField, FieldType type) {
		super(delegated.field, type);
		this.divisor = 100;
		this.durationField = durationField;
		this.rangeField = delegated.durationField;
	}

	@Override
	public final int get(long instant) {
		int value = wrappedField.get(instant);
		if (value >= 0)
			return value % this.divisor;
		// Negative values wrap downward: -1 gives 99, -100 gives 0, and -101 gives 99.
		return this.divisor - 1 + (value + 1) % this.divisor;
	}

	@Override
	public final long set(long instant, int value) {
		FieldUtils.checker.verifyValueBounds(this, value, 0, this.divisor - 1);
		int datetimeValue = wrappedField.get(instant);
		int i;
		if (datetimeValue >= 0) {
			// The quotient is taken with floor division so negative values keep their group. For
			// example, 1987 gives 19, and setting 5 yields 1905.
			i = datetimeValue / this.divisor;
		} else {
			// Floor division for negatives: -1 gives (0)/100-1 = -1, so setting 99 yields -100+99
			// = -1, which leaves the wrapped value unchanged.
			i = (datetimeValue + 1) / this.divisor - 1;
		}
		return wrappedField.set(instant, i * this.divisor + value);
	}

	@Override
	public final DurationField getDurationField() {
		return this.durationField;
	}

	@Override
	public final DurationField getRangeDurationField() {
		return this.rangeField;
	}

	@Override
	public final int getMinimumValue() {
		return 0;
	}

	@Override
	public final int getMaximumValue() {
		return this.divisor - 1;
	}

	@Override
	public final long roundFloor(long instant) {
		return wrappedField.roundFloor(instant);
	}

	@Override
	public final long remainder(long instant) {
		return wrappedField.remainder(instant);
	}
}
