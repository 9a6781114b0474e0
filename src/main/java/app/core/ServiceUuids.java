/*
 * Registers fifty service UUIDs with the shared UuidRegistry factory in listed order, SERVICE_1
 * through SERVICE_50, when the class is first initialized, and keeps four of the register results
 * in public static fields. The block runs once per class load. The four fields are set only here,
 * and any first read of one of them initializes the class, so the registrations run before the
 * value is seen.
 */
package app.core;

import java.util.UUID;

/**
 * Registers the known service UUIDs and keeps the ones used directly.
 */
public final class ServiceUuids {
    static {
        // These return values are discarded; only the four assignments below keep theirs.
        UuidRegistry.factory.register(ServiceType.SERVICE_1.uuid);
        UuidRegistry.factory.register(ServiceType.SERVICE_2.uuid);
        UuidRegistry.factory.register(ServiceType.SERVICE_3.uuid);
        UuidRegistry.factory.register(ServiceType.SERVICE_4.uuid);
        UuidRegistry.factory.register(ServiceType.SERVICE_5.uuid);
        UuidRegistry.factory.register(ServiceType.SERVICE_6.uuid);
        UuidRegistry.factory.register(ServiceType.SERVICE_7.uuid);
        UuidRegistry.factory.register(ServiceType.SERVICE_8.uuid);
        UuidRegistry.factory.register(ServiceType.SERVICE_9.uuid);
        UuidRegistry.factory.register(ServiceType.SERVICE_10.uuid);
        UuidRegistry.factory.register(ServiceType.SERVICE_11.uuid);
        // The field declarations below carry no initializers; adding one, even = null, would run
        // after this block and overwrite the stored result.
        uuidPrimary = UuidRegistry.factory.register(ServiceType.SERVICE_12.uuid);
        UuidRegistry.factory.register(ServiceType.SERVICE_13.uuid);
        UuidRegistry.factory.register(ServiceType.SERVICE_14.uuid);
        UuidRegistry.factory.register(ServiceType.SERVICE_15.uuid);
        UuidRegistry.factory.register(ServiceType.SERVICE_16.uuid);
        UuidRegistry.factory.register(ServiceType.SERVICE_17.uuid);
        UuidRegistry.factory.register(ServiceType.SERVICE_18.uuid);
        UuidRegistry.factory.register(ServiceType.SERVICE_19.uuid);
        // Keeps the value register returns for SERVICE_20, in the same way as uuidPrimary.
        uuidSecondary = UuidRegistry.factory.register(ServiceType.SERVICE_20.uuid);
        UuidRegistry.factory.register(ServiceType.SERVICE_21.uuid);
        UuidRegistry.factory.register(ServiceType.SERVICE_22.uuid);
        // Keeps the value register returns for SERVICE_23.
        uuidTertiary = UuidRegistry.factory.register(ServiceType.SERVICE_23.uuid);
        // Keeps the value register returns for SERVICE_24.
        uuidQuaternary = UuidRegistry.factory.register(ServiceType.SERVICE_24.uuid);
        UuidRegistry.factory.register(ServiceType.SERVICE_25.uuid);
        UuidRegistry.factory.register(ServiceType.SERVICE_26.uuid);
        UuidRegistry.factory.register(ServiceType.SERVICE_27.uuid);
        UuidRegistry.factory.register(ServiceType.SERVICE_28.uuid);
        UuidRegistry.factory.register(ServiceType.SERVICE_29.uuid);
        UuidRegistry.factory.register(ServiceType.SERVICE_30.uuid);
        UuidRegistry.factory.register(ServiceType.SERVICE_31.uuid);
        UuidRegistry.factory.register(ServiceType.SERVICE_32.uuid);
        UuidRegistry.factory.register(ServiceType.SERVICE_33.uuid);
        UuidRegistry.factory.register(ServiceType.SERVICE_34.uuid);
        UuidRegistry.factory.register(ServiceType.SERVICE_35.uuid);
        UuidRegistry.factory.register(ServiceType.SERVICE_36.uuid);
        UuidRegistry.factory.register(ServiceType.SERVICE_37.uuid);
        UuidRegistry.factory.register(ServiceType.SERVICE_38.uuid);
        UuidRegistry.factory.register(ServiceType.SERVICE_39.uuid);
        UuidRegistry.factory.register(ServiceType.SERVICE_40.uuid);
        UuidRegistry.factory.register(ServiceType.SERVICE_41.uuid);
        UuidRegistry.factory.register(ServiceType.SERVICE_42.uuid);
        UuidRegistry.factory.register(ServiceType.SERVICE_43.uuid);
        UuidRegistry.factory.register(ServiceType.SERVICE_44.uuid);
        UuidRegistry.factory.register(ServiceType.SERVICE_45.uuid);
        UuidRegistry.factory.register(ServiceType.SERVICE_46.uuid);
        UuidRegistry.factory.register(ServiceType.SERVICE_47.uuid);
        UuidRegistry.factory.register(ServiceType.SERVICE_48.uuid);
        UuidRegistry.factory.register(ServiceType.SERVICE_49.uuid);
        UuidRegistry.factory.register(ServiceType.SERVICE_50.uuid);
    }

    /**
     * The Primary Service uuid.
     */
    public static UUID uuidPrimary;

    /**
     * The Secondary Service uuid.
     */
    public static UUID uuidSecondary;

    /**
     * The Tertiary Service uuid.
     */
    public static UUID uuidTertiary;

    /**
     * The Quaternary Service uuid.
     */
    public static UUID uuidQuaternary;
}
