/*
 * Abstract set of fields reached through numbered slot getters, a TimeZoneBase slot and named
 * accessors. Subclasses must supply the TimeZoneBase accessor, withSlot, copyBuilder and all 35
 * numbered getters, each typed as either SourceField or DurationField. The named accessors are
 * concrete and return null unless a subclass overrides them.
 */
package app.core;

public abstract class SettingsSchema {

    /**
     * Paired with withSlot, which takes the same TimeZoneBase type and returns a SettingsSchema.
     */
    public abstract TimeZoneBase getSlotRef();

    public abstract SettingsSchema withSlot(TimeZoneBase paramSlotRef);

    public abstract SettingsSchema copyBuilder();

    /**
     * Each numbered slot has its own declared type, so an override must return that type,
     * SourceField or DurationField, or a subtype of it.
     */
    public abstract SourceField getSlot01();
    public abstract DurationField getSlot02();
    public abstract DurationField getSlot03();
    public abstract DurationField getSlot04();
    public abstract SourceField getSlot05();
    public abstract SourceField getSlot06();
    public abstract SourceField getSlot07();
    public abstract DurationField getSlot08();
    public abstract SourceField getSlot09();
    public abstract SourceField getSlot10();
    public abstract SourceField getSlot11();
    public abstract DurationField getSlot12();
    public abstract SourceField getSlot13();
    public abstract DurationField getSlot14();
    public abstract SourceField getSlot15();
    public abstract SourceField getSlot16();
    public abstract DurationField getSlot17();
    public abstract SourceField getSlot18();
    public abstract DurationField getSlot19();
    public abstract SourceField getSlot20();
    public abstract SourceField getSlot21();
    public abstract SourceField getSlot22();
    public abstract DurationField getSlot23();
    public abstract SourceField getSlot24();
    public abstract SourceField getSlot25();
    public abstract DurationField getSlot26();
    public abstract SourceField getSlot27();
    public abstract DurationField getSlot28();
    public abstract SourceField getSlot29();
    public abstract SourceField getSlot30();
    public abstract SourceField getSlot31();
    public abstract SourceField getSlot32();
    public abstract SourceField getSlot33();
    public abstract DurationField getSlot34();
    public abstract SourceField getSlot35();

    /**
     * The fields by name, as FieldType resolves them; unsupported (null) unless overridden.
     */
    public SourceField era() { return null; }
    public SourceField yearOfEra() { return null; }
    public SourceField centuryOfEra() { return null; }
    public SourceField yearOfCentury() { return null; }
    public SourceField year() { return null; }
    public SourceField dayOfYear() { return null; }
    public SourceField monthOfYear() { return null; }
    public SourceField dayOfMonth() { return null; }
    public SourceField weekyearOfCentury() { return null; }
    public SourceField weekyear() { return null; }
    public SourceField weekOfWeekyear() { return null; }
    public SourceField dayOfWeek() { return null; }
    public SourceField halfdayOfDay() { return null; }
    public SourceField hourOfHalfday() { return null; }
    public SourceField clockhourOfHalfday() { return null; }
    public SourceField clockhourOfDay() { return null; }
    public SourceField hourOfDay() { return null; }
    public SourceField minuteOfDay() { return null; }
    public SourceField minuteOfHour() { return null; }
    public SourceField secondOfDay() { return null; }
    public SourceField secondOfMinute() { return null; }
    public SourceField millisOfDay() { return null; }
    public SourceField millisOfSecond() { return null; }
}
