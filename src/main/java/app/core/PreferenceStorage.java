/*
 * Keeps one string in the app's default SharedPreferences under a key from
 * FieldUtils.INSTANCE.getKey, with reads and writes synchronized on this object.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

final class PreferenceStorage extends AbstractPreferenceStorage {
    public PreferenceStorage(Context context) {
        super(context);
    }

    @Override
    protected final void write(String value) {
        synchronized (this) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(FieldUtils.INSTANCE.getKey(""), value);
            // commit writes synchronously before returning, so a read made afterwards sees the new
            // value.
            editor.commit();
        }
    }

    @Override
    protected final boolean isAvailable() {
        return true;
    }

    @Override
    protected final String read() {
        synchronized (this) {
            // Null when nothing has been written under the key yet.
            return PreferenceManager.getDefaultSharedPreferences(context).getString(FieldUtils.INSTANCE.getKey(""), null);
        }
    }
}
