package app.core;

/**
 * Base of the duration fields: keeps the unit type.
 */
public abstract class BaseDurationField extends DurationField {

    final DurationFieldType type;

    protected BaseDurationField(DurationFieldType type) {
        this.type = type;
    }
}
