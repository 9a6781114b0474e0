/*
 * Records where and when a finger went down, then judges the matching lift against the long-press
 * timeout and touch slop before calling the listener.
 */
package app.core;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Tells its FastClickListener about a tap on a view: one finger down and up again before a long
 * press would start, moving no more than the touch slop.
 */
public final class FastClickHelper {
    public FastClickListener listener;
    private final int touchSlop;
    /**
     * -1 means no tap is pending; up, cancel and a second finger reset it, so a stray up cannot
     * fire.
     */
    private long downTime = -1;
    private float downX;
    private float downY;

    public FastClickHelper(View view) {
        touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
    }

    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downTime = event.getEventTime();
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Example with slop 8 and timeout 500: down at 1000 ms, then up at 1200 ms after
                // moving 3 px, fires; a move of exactly 8 px still fires.
                if (downTime >= 0 && listener != null
                        && event.getEventTime() - downTime < ViewConfiguration.getLongPressTimeout()
                        && Math.abs(event.getX() - downX) <= touchSlop
                        && Math.abs(event.getY() - downY) <= touchSlop)
                    listener.onFastClick();
                downTime = -1;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_CANCEL:
                downTime = -1;
                break;
            default:
                break;
        }
        return true;
    }
}
