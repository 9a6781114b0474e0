/*
 * Key event test for the Enter key.
 */
package app.core;

import android.view.KeyEvent;

/**
 * Key event helpers.
 */
final class KeyUtils {

    static boolean isEnterKey(KeyEvent event) {
        // Only the key code is compared, so down and up events both match.
        return event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
    }
}
