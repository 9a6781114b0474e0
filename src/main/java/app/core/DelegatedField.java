package app.core;

/**
 * A date-time field that wraps another field under its own type.
 */
public class DelegatedField extends SourceField {

    final SourceField field;
    final SourceField wrappedField;
    final FieldType type;

    protected DelegatedField(SourceField field, FieldType type) {
        this.field = field;
        this.wrappedField = field;
        this.type = type;
    }
}
