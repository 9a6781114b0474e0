/*
 * Passes each touch on the left-up pan-tilt control to owner.sendPtzCommand, with the
 * pointer-index bits masked off the action code, and returns its result.
 */
package app.core;

import android.view.MotionEvent;
import android.view.View;

final class PtzLeftUpListener implements View.OnTouchListener {

    private LiveVideoFragment owner;

    PtzLeftUpListener(LiveVideoFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction() & 0x000000FF;
        return owner.sendPtzCommand(action, app.core.PtzCommand.PTZ_PanTilt_LeftUp);
    }
}
