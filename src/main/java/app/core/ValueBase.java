/*
 * Abstract SettingsSchema that routes the slot-reference and copy hooks to three abstract methods
 * and answers null for all 35 slot getters. A subclass overrides only the slots it supports.
 */
package app.core;

/**
 * Base of the schemas: every slot is unsupported (null) until a subclass fills it in.
 */
public abstract class ValueBase extends SettingsSchema {

    /**
     * Subclasses supply these three methods; getSlotRef, withSlot and copyBuilder below only
     * forward to them.
     */
    public abstract SettingsSchema getSelf();
    public abstract TimeZoneBase getTag();
    public abstract SettingsSchema withTag(TimeZoneBase tag);

    /**
     * getSlotRef and withSlot are the tag under another name: each one forwards to getTag or
     * withTag.
     */
    @Override
    public TimeZoneBase getSlotRef() { return getTag(); }

    @Override
    public SettingsSchema withSlot(TimeZoneBase slotRef) { return withTag(slotRef); }

    /**
     * Returns whatever getSelf returns, so whether a copy is a new object is up to the subclass.
     */
    @Override
    public SettingsSchema copyBuilder() { return getSelf(); }

    /**
     * Twelve slots are typed DurationField (02, 03, 04, 08, 12, 14, 17, 19, 23, 26, 28, 34) and
     * the other 23 are typed SourceField. An override must keep that return type, and callers must
     * treat null as not supported.
     */
    @Override public SourceField getSlot01() { return null; }
    @Override public DurationField getSlot02() { return null; }
    @Override public DurationField getSlot03() { return null; }
    @Override public DurationField getSlot04() { return null; }
    @Override public SourceField getSlot05() { return null; }
    @Override public SourceField getSlot06() { return null; }
    @Override public SourceField getSlot07() { return null; }
    @Override public DurationField getSlot08() { return null; }
    @Override public SourceField getSlot09() { return null; }
    @Override public SourceField getSlot10() { return null; }
    @Override public SourceField getSlot11() { return null; }
    @Override public DurationField getSlot12() { return null; }
    @Override public SourceField getSlot13() { return null; }
    @Override public DurationField getSlot14() { return null; }
    @Override public SourceField getSlot15() { return null; }
    @Override public SourceField getSlot16() { return null; }
    @Override public DurationField getSlot17() { return null; }
    @Override public SourceField getSlot18() { return null; }
    @Override public DurationField getSlot19() { return null; }
    @Override public SourceField getSlot20() { return null; }
    @Override public SourceField getSlot21() { return null; }
    @Override public SourceField getSlot22() { return null; }
    @Override public DurationField getSlot23() { return null; }
    @Override public SourceField getSlot24() { return null; }
    @Override public SourceField getSlot25() { return null; }
    @Override public DurationField getSlot26() { return null; }
    @Override public SourceField getSlot27() { return null; }
    @Override public DurationField getSlot28() { return null; }
    @Override public SourceField getSlot29() { return null; }
    @Override public SourceField getSlot30() { return null; }
    @Override public SourceField getSlot31() { return null; }
    @Override public SourceField getSlot32() { return null; }
    @Override public SourceField getSlot33() { return null; }
    @Override public DurationField getSlot34() { return null; }
    @Override public SourceField getSlot35() { return null; }
}
