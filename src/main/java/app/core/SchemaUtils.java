/*
 * getSchema returns its argument unchanged, null included, with nothing copied or checked.
 */
package app.core;

/**
 * Helpers for schemas.
 */
final class SchemaUtils {

    static SettingsSchema getSchema(SettingsSchema schema) {
        return schema;
    }
}
