/*
 * A date-time field whose value cycles through a fixed count of whole units inside a larger
 * precise range. Examples are seconds within a minute or hours within a day. The count is the
 * range length divided by the unit length. The parent class supplies the unit length and the
 * rounding.
 */
package app.core;

public class CyclicDateTimeField extends UnitDateTimeField {
	private final DurationField rangeField;

	private final int rangeUnits;

	public CyclicDateTimeField(FieldType.StandardFieldType fieldType,
			DurationField unitField, DurationField rangeField) {
		super(fieldType, unitField);
		if (!rangeField.isPrecise()) {
			throw new IllegalArgumentException("Range duration field must be precise");
		}
		// Integer division, so a range that is not a whole multiple of the unit drops the
		// leftover; for example, a minute over a second gives 60.
		this.rangeUnits = (int) (rangeField.getUnitMillis() / unitMillis);
		if (this.rangeUnits < 2) {
			throw new IllegalArgumentException("The effective range must be at least 2");
		}
		this.rangeField = rangeField;
	}

	@Override
	public final int get(long instant) {
		if (instant >= 0L) {
			return (int) (instant / unitMillis % rangeUnits);
		}
		// For negative instants the shift by one makes the value wrap downward. With 1000 ms units
		// and 60 units, -1 and -1000 both give 59, and -1001 gives 58.
		return rangeUnits - 1 + (int) ((1 + instant) / unitMillis % rangeUnits);
	}

	@Override
	public final long set(long instant, int value) {
		FieldUtils.checker.verifyValueBounds(this, value, getMinimumValue(), this.rangeUnits - 1);
		// Moves by whole units from the current value. With 1000 ms units, a current value of 59
		// and a target of 0, the instant drops by 59000.
		return instant + (value - get(instant)) * unitMillis;
	}

	@Override
	public final DurationField getRangeDurationField() {
		return this.rangeField;
	}

	@Override
	public final int getMaximumValue() {
		return this.rangeUnits - 1;
	}
}
