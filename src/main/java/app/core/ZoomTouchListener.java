/*
 * Passes each touch's action, masked to its low byte to drop pointer-index bits, and the zoom-wide
 * command to the fragment's PTZ touch handler.
 */
package app.core;

import android.view.MotionEvent;
import android.view.View;

final class ZoomTouchListener
        implements android.view.View.OnTouchListener {

    private LiveVideoFragment owner;

    ZoomTouchListener(LiveVideoFragment fragment) {
        owner = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        return LiveVideoFragment.handlePtzTouch(owner, motionevent.getAction() & 0xff, PtzCommand.PTZ_ZoomWide);
    }
}
