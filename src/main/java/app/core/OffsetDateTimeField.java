/*
 * Presents a wrapped field's value shifted by a fixed non-zero offset. Values are read with the
 * offset added and set with it removed. The allowed range is the wrapped range shifted the same
 * way, and add operations are checked against it after they run. Leap, rounding and remainder
 * queries pass straight to the wrapped field.
 */
package app.core;

public final class OffsetDateTimeField extends DelegatedField {
	private final int offset;

	private final int minValue;

	private final int maxValue;

	public OffsetDateTimeField(SourceField source) {
		// This constructor uses an offset of 99.
		this(source, (source == null ? null : source.getType()), 99);
	}

	public OffsetDateTimeField(ModuloDateTimeField field, FieldType.StandardFieldType type) {
		// This constructor shifts a ModuloDateTimeField by 1, for example turning 0..99 into
		// 1..100.
		this(field, type, 1);
	}

	private OffsetDateTimeField(SourceField source, FieldType type, int offset)  {
		super(source, type);
		if (offset == 0) {
			throw new IllegalArgumentException("The offset cannot be zero");
		}
		this.offset = offset;
		// The bounds are the wrapped bounds plus the offset. When the shifted minimum is not above
		// Integer.MIN_VALUE it becomes Integer.MIN_VALUE, and when the shifted maximum is not
		// below Integer.MAX_VALUE it becomes Integer.MAX_VALUE.
		if (Integer.MIN_VALUE < source.getMinimumValue() + offset) {
			this.minValue = source.getMinimumValue() + offset;
		} else {
			this.minValue = Integer.MIN_VALUE;
		}
		if (Integer.MAX_VALUE > source.getMaximumValue() + offset) {
			this.maxValue = source.getMaximumValue() + offset;
		} else {
			this.maxValue = Integer.MAX_VALUE;
		}
	}

	@Override
	public final int get(long instant) {
		return super.get(instant) + this.offset;
	}

	@Override
	public final long add(long instant, int value) {
		long longValue = super.add(instant, value);
		// The add is done on the wrapped field first, and then the shifted result is checked
		// against this field's bounds.
		int add = super.get(longValue);
		FieldUtils.checker.verifyValueBounds(this, add + offset, minValue, maxValue);
		return longValue;
	}

	@Override
	public final long add(long instant, long valueToAdd) {
		long longValue = super.add(instant, valueToAdd);
		int add = super.get(longValue);
		FieldUtils.checker.verifyValueBounds(this, add + offset, minValue, maxValue);
		return longValue;
	}

	@Override
	public final long set(long instant, int value) {
		FieldUtils.checker.verifyValueBounds(this, value, minValue, maxValue);
		// The caller's value is checked in shifted terms and then unshifted; with an offset of 1,
		// setting 100 stores 99.
		return super.set(instant, value - offset);
	}

	@Override
	public final boolean isLeap(long instant) {
		return wrappedField.isLeap(instant);
	}

	@Override
	public final DurationField getLeapDurationField() {
		return wrappedField.getLeapDurationField();
	}

	@Override
	public final int getMinimumValue() {
		return minValue;
	}

	@Override
	public final int getMaximumValue() {
		return maxValue;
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
