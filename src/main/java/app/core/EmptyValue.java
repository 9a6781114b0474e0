/*
 * A tagless ValueBase: getSelf and withTag both return this same instance, getTag returns null,
 * and toString gives the class name.
 */
package app.core;

public final class EmptyValue extends ValueBase {
    @Override
    public final SettingsSchema getSelf() {
        return this;
    }

    @Override
    public final TimeZoneBase getTag() {
        return null;
    }

    @Override
    public final SettingsSchema withTag(TimeZoneBase tag) {
        return this;
    }

    EmptyValue() {
    }

    @Override
    public final String toString() {
        return getClass().getName();
    }
}
