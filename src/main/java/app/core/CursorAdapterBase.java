package app.core;

import android.content.Context;
import android.widget.CursorAdapter;

/**
 * Cursor adapter started without a cursor.
 */
abstract class CursorAdapterBase extends CursorAdapter {
    CursorAdapterBase(Context context) {
        super(context, null, 0);
    }
}
