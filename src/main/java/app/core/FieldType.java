/*
 * Defines the named date-time field types as shared constants. Each constant pairs a numeric id
 * with the duration type of its unit and the duration type of the range it repeats within, or null
 * where there is none. The id drives equality, the hash code, and the lookup of the matching field
 * on a schema through getField. readResolve also uses the id to map a deserialized copy back to
 * the shared constant. Static getters hand out these constants.
 */
package app.core;

import java.io.Serializable;

public abstract class FieldType implements Serializable {

    /**
     * Ids run from 1 to 23 in declaration order and must stay unique and in step with the switch
     * tables in getField and readResolve, so a new type needs a case in both. The two duration
     * arguments give the unit and the enclosing range; for example, dayOfMonth counts days within
     * months. Era, year and weekyear pass null as the range because nothing encloses them here.
     */
    static final StandardFieldType
            ERA                 = new StandardFieldType("era",                 (byte) 1,  DurationFieldType.eras(), null),
            YEAR_OF_ERA         = new StandardFieldType("yearOfEra",           (byte) 2,  DurationFieldType.years(), DurationFieldType.eras()),
            CENTURY_OF_ERA      = new StandardFieldType("centuryOfEra",        (byte) 3,  DurationFieldType.centuries(), DurationFieldType.eras()),
            YEAR_OF_CENTURY     = new StandardFieldType("yearOfCentury",       (byte) 4,  DurationFieldType.years(), DurationFieldType.centuries()),
            YEAR                = new StandardFieldType("year",                (byte) 5,  DurationFieldType.years(), null),
            DAY_OF_YEAR         = new StandardFieldType("dayOfYear",           (byte) 6,  DurationFieldType.days(), DurationFieldType.years()),
            MONTH_OF_YEAR       = new StandardFieldType("monthOfYear",         (byte) 7,  DurationFieldType.months(), DurationFieldType.years()),
            DAY_OF_MONTH        = new StandardFieldType("dayOfMonth",          (byte) 8,  DurationFieldType.days(), DurationFieldType.months()),
            WEEKYEAR_OF_CENTURY = new StandardFieldType("weekyearOfCentury",   (byte) 9,  DurationFieldType.weekyears(), DurationFieldType.centuries()),
            WEEKYEAR            = new StandardFieldType("weekyear",            (byte) 10, DurationFieldType.weekyears(), null),
            WEEK_OF_WEEKYEAR    = new StandardFieldType("weekOfWeekyear",      (byte) 11, DurationFieldType.weeks(), DurationFieldType.weekyears()),
            DAY_OF_WEEK         = new StandardFieldType("dayOfWeek",           (byte) 12, DurationFieldType.days(), DurationFieldType.weeks()),
            HALFDAY_OF_DAY      = new StandardFieldType("halfdayOfDay",        (byte) 13, DurationFieldType.halfdays(), DurationFieldType.days()),
            HOUR_OF_HALFDAY     = new StandardFieldType("hourOfHalfday",       (byte) 14, DurationFieldType.hours(), DurationFieldType.halfdays()),
            CLOCKHOUR_OF_HALFDAY= new StandardFieldType("clockhourOfHalfday",  (byte) 15, DurationFieldType.hours(), DurationFieldType.halfdays()),
            CLOCKHOUR_OF_DAY    = new StandardFieldType("clockhourOfDay",      (byte) 16, DurationFieldType.hours(), DurationFieldType.days()),
            HOUR_OF_DAY         = new StandardFieldType("hourOfDay",           (byte) 17, DurationFieldType.hours(), DurationFieldType.days()),
            MINUTE_OF_DAY       = new StandardFieldType("minuteOfDay",         (byte) 18, DurationFieldType.minutes(), DurationFieldType.days()),
            MINUTE_OF_HOUR      = new StandardFieldType("minuteOfHour",        (byte) 19, DurationFieldType.minutes(), DurationFieldType.hours()),
            SECOND_OF_DAY       = new StandardFieldType("secondOfDay",         (byte) 20, DurationFieldType.seconds(), DurationFieldType.days()),
            SECOND_OF_MINUTE    = new StandardFieldType("secondOfMinute",      (byte) 21, DurationFieldType.seconds(), DurationFieldType.minutes()),
            MILLIS_OF_DAY       = new StandardFieldType("millisOfDay",         (byte) 22, DurationFieldType.millis(), DurationFieldType.days()),
            MILLIS_OF_SECOND    = new StandardFieldType("millisOfSecond",      (byte) 23, DurationFieldType.millis(), DurationFieldType.seconds());

    /**
     * Serialized with the object and returned by toString; it plays no part in equality.
     */
    public final String name;

    /**
     * Protected, so only subclasses such as StandardFieldType can create types.
     */
    protected FieldType(String name) {
        this.name = name;
    }

    @Override
    public String toString() { return name; }

    /**
     * Concrete field type identified by typeId alone; its instances are the constants declared
     * above.
     */
    public static final class StandardFieldType extends FieldType {

        /**
         * Not transient, so it survives serialization; readResolve uses it to find the canonical
         * constant.
         */
        private final byte typeId;
        /**
         * Transient, so a deserialized copy holds null here until readResolve swaps in the
         * constant, whose fields are set.
         */
        private transient final DurationFieldType.Kind durationField;
        /**
         * Null for era, year and weekyear.
         */
        private transient final DurationFieldType.Kind rangeDurationField;

        /**
         * Package-private, so standard types can only be created from within this package.
         */
        StandardFieldType(String name, byte typeId, DurationFieldType.Kind durationField, DurationFieldType.Kind rangeDurationField) {
            super(name);
            this.typeId = typeId;
            this.durationField = durationField;
            this.rangeDurationField = rangeDurationField;
        }

        @Override
        public final DurationFieldType.Kind getDurationFieldType() {
            return durationField;
        }

        /**
         * Compares typeId only, so two instances with the same id are equal even if their names or
         * duration types differ.
         */
        @Override
        public final boolean equals(Object other) {
            if (this == other) return true;
            if (other instanceof StandardFieldType) {
                return typeId == ((StandardFieldType) other).typeId;
            }
            return false;
        }

        /**
         * One bit per id gives each of the 23 types a distinct hash: dayOfWeek, id 12, hashes to
         * 4096, and the largest id, 23, gives 8388608, which still fits in an int.
         */
        @Override
        public final int hashCode() {
            return 1 << typeId;
        }

        /**
         * Resolves this type to the concrete field of a schema by calling the accessor that
         * matches typeId; for example, id 8 calls dayOfMonth().
         */
        @Override
        public final SourceField getField(SettingsSchema chronology) {
            // Every case reads from this returned schema, not from the argument itself.
            SettingsSchema settingsSchema = SchemaUtils.getSchema(chronology);
            switch (typeId) {
                case 1: return settingsSchema.era();
                case 2: return settingsSchema.yearOfEra();
                case 3: return settingsSchema.centuryOfEra();
                case 4: return settingsSchema.yearOfCentury();
                case 5: return settingsSchema.year();
                case 6: return settingsSchema.dayOfYear();
                case 7: return settingsSchema.monthOfYear();
                case 8: return settingsSchema.dayOfMonth();
                case 9: return settingsSchema.weekyearOfCentury();
                case 10: return settingsSchema.weekyear();
                case 11: return settingsSchema.weekOfWeekyear();
                case 12: return settingsSchema.dayOfWeek();
                case 13: return settingsSchema.halfdayOfDay();
                case 14: return settingsSchema.hourOfHalfday();
                case 15: return settingsSchema.clockhourOfHalfday();
                case 16: return settingsSchema.clockhourOfDay();
                case 17: return settingsSchema.hourOfDay();
                case 18: return settingsSchema.minuteOfDay();
                case 19: return settingsSchema.minuteOfHour();
                case 20: return settingsSchema.secondOfDay();
                case 21: return settingsSchema.secondOfMinute();
                case 22: return settingsSchema.millisOfDay();
                case 23: return settingsSchema.millisOfSecond();
                // An id outside 1 to 23 has no accessor and fails here with InternalError.
                default: throw new InternalError();
            }
        }

        /**
         * Java serialization calls this after reading an instance. Returning the shared constant
         * keeps one object per type, so == checks hold and the transient duration fields are set
         * again. For example, a stream holding monthOfYear comes back as MONTH_OF_YEAR itself.
         */
        private Object readResolve() {
            switch (typeId) {
                case 1: return ERA;
                case 2: return YEAR_OF_ERA;
                case 3: return CENTURY_OF_ERA;
                case 4: return YEAR_OF_CENTURY;
                case 5: return YEAR;
                case 6: return DAY_OF_YEAR;
                case 7: return MONTH_OF_YEAR;
                case 8: return DAY_OF_MONTH;
                case 9: return WEEKYEAR_OF_CENTURY;
                case 10: return WEEKYEAR;
                case 11: return WEEK_OF_WEEKYEAR;
                case 12: return DAY_OF_WEEK;
                case 13: return HALFDAY_OF_DAY;
                case 14: return HOUR_OF_HALFDAY;
                case 15: return CLOCKHOUR_OF_HALFDAY;
                case 16: return CLOCKHOUR_OF_DAY;
                case 17: return HOUR_OF_DAY;
                case 18: return MINUTE_OF_DAY;
                case 19: return MINUTE_OF_HOUR;
                case 20: return SECOND_OF_DAY;
                case 21: return SECOND_OF_MINUTE;
                case 22: return MILLIS_OF_DAY;
                case 23: return MILLIS_OF_SECOND;
            }
            // An unknown id keeps the object as it was read, with its transient fields still null.
            return this;
        }
    }

    /**
     * StandardFieldType implements this through its typeId switch.
     */
    public abstract SourceField getField(SettingsSchema chronology);
    /**
     * Gives the duration type of this field's unit; for example, days for dayOfWeek.
     */
    public abstract DurationFieldType.Kind getDurationFieldType();

    /**
     * Each accessor returns the same shared constant on every call.
     */
    public static StandardFieldType getMillisOfSecond() { return MILLIS_OF_SECOND; }

    public static StandardFieldType getMillisOfDay() { return MILLIS_OF_DAY; }

    public static StandardFieldType getSecondOfMinute() { return SECOND_OF_MINUTE; }
    public static StandardFieldType getSecondOfDay() { return SECOND_OF_DAY; }

    public static StandardFieldType getMinuteOfHour() { return MINUTE_OF_HOUR; }
    public static StandardFieldType getMinuteOfDay() { return MINUTE_OF_DAY; }

    public static StandardFieldType getHourOfDay() { return HOUR_OF_DAY; }
    public static StandardFieldType getClockhourOfDay() { return CLOCKHOUR_OF_DAY; }
    public static StandardFieldType getHourOfHalfday() { return HOUR_OF_HALFDAY; }
    public static StandardFieldType getClockhourOfHalfday() { return CLOCKHOUR_OF_HALFDAY; }
    public static StandardFieldType getHalfdayOfDay() { return HALFDAY_OF_DAY; }

    public static StandardFieldType getDayOfWeek() { return DAY_OF_WEEK; }
    public static StandardFieldType getDayOfMonth() { return DAY_OF_MONTH; }
    public static StandardFieldType getDayOfYear() { return DAY_OF_YEAR; }

    public static StandardFieldType getWeekOfWeekyear() { return WEEK_OF_WEEKYEAR; }
    public static StandardFieldType getWeekyear() { return WEEKYEAR; }
    public static StandardFieldType getWeekyearOfCentury() { return WEEKYEAR_OF_CENTURY; }

    public static StandardFieldType getMonthOfYear() { return MONTH_OF_YEAR; }

    public static StandardFieldType getYear() { return YEAR; }
    public static StandardFieldType getYearOfEra() { return YEAR_OF_ERA; }
    public static StandardFieldType getYearOfCentury() { return YEAR_OF_CENTURY; }

    public static StandardFieldType getCenturyOfEra() { return CENTURY_OF_ERA; }

    public static StandardFieldType getEra() { return ERA; }
}
