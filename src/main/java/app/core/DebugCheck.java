package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;

/**
 * Integrity checks against debugging: a release (not debuggable) build passes checkApplication
 * with 8, and no attached debugger passes checkDebugger with 9; anything else gives 0.
 */
final class DebugCheck {
    private DebugCheck() {
    }

    static int checkApplication(Context context) {
        if (context == null) {
            return 0;
        }
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0 ? 8 : 0;
    }

    static int checkDebugger() {
        return Debug.isDebuggerConnected() ? 0 : 9;
    }
}
