/*
 * Base flag that reports disabled unless a subclass overrides isEnabled.
 */
package app.core;

public abstract class FeatureFlag {

    public boolean isEnabled() {
        return false;
    }
}
