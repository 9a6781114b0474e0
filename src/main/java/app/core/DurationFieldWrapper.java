package app.core;

/**
 * A duration field shown under another unit type, such as years counted as centuries.
 */
final class DurationFieldWrapper extends DelegatedDateTimeField {

    DurationFieldWrapper(DurationField field, DurationFieldType.Kind type) {
        super(field, type);
    }
}
