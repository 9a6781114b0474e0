/*
 * Shows the soft keyboard for a FilterFragment. It first tries the method held by
 * FilterFragment.imeReflector; if that method is absent or its call throws, it falls back to
 * InputMethodManager.showSoftInput.
 */
package app.core;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

final class ShowImeRunnable implements Runnable {

    private FilterFragment target;

    ShowImeRunnable(FilterFragment fragment) {
        target = fragment;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) target.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // When there is no input method service, nothing happens.
        if (imm != null) {
            FilterFragment.ImeReflector reflector = FilterFragment.imeReflector;
            if (reflector.showSoftInputUnchecked != null) {
                try {
                    reflector.showSoftInputUnchecked.invoke(imm, 0, null);
                    // Returning here skips the public call, so the keyboard is not requested
                    // twice.
                    return;
                } catch (Exception e) {
                    // fall back to the public API below
                }
            }
            imm.showSoftInput(target, 0);
        }
    }
}
