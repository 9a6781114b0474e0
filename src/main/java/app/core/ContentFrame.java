package app.core;

/**
 * A window's content frame; tells a listener when it is shown or dismissed.
 */
class ContentFrame {

    /**
     * Told when the frame is shown or dismissed.
     */
    interface Listener {

        void onShow();

        void onDismiss();
    }
}
