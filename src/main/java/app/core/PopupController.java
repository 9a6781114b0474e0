package app.core;

import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Shows content in a popup window or inline, with a fade animation.
 */
class PopupController {
    ViewGroup contentView;
    PopupWindow popupWindow;
    AnimationCompat animator;

    void hide() {
    }

    void prepareContent() {
    }

    /**
     * Hides a controller's popup once its fade-out ends.
     */
    static final class PopupHider {
        PopupController controller;
    }
}
