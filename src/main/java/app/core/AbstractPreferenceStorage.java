package app.core;

import android.content.Context;

/**
 * A string value kept in some storage of the given context.
 */
abstract class AbstractPreferenceStorage {
    protected final Context context;

    AbstractPreferenceStorage(Context context) {
        this.context = context;
    }

    protected abstract void write(String value);

    protected abstract boolean isAvailable();

    protected abstract String read();
}
