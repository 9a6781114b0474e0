package app.core;

import android.view.MotionEvent;
import android.view.View;

/**
 * Follows one finger over a view and reports each move to its ScrollListener as the distance
 * from lastX/lastY; a listener that uses the move sets lastX/lastY to currentX/currentY. A new
 * touch or a change in the number of fingers starts again from the current position.
 */
public final class PanTracker {
    public float lastX;
    public float lastY;
    public float currentX;
    public float currentY;
    private final ScrollListener listener;
    private boolean tracking;

    public PanTracker(View view, ScrollListener listener) {
        this.listener = listener;
    }

    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        boolean oneFingerMove = action == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1;
        if (oneFingerMove && tracking) {
            currentX = event.getX();
            currentY = event.getY();
            listener.onScroll(currentX - lastX, currentY - lastY);
        } else {
            lastX = currentX = event.getX();
            lastY = currentY = event.getY();
        }
        tracking = oneFingerMove || action == MotionEvent.ACTION_DOWN;
        return true;
    }
}
