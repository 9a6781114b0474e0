/*
 * register hands back the same uuid it receives; factory is the shared instance.
 */
package app.core;

import java.util.UUID;

/**
 * Registers service uuids.
 */
final class UuidRegistry {
    static final UuidRegistry factory = new UuidRegistry();

    UUID register(UUID uuid) {
        return uuid;
    }
}
