/*
 * Forwards touches on the right-up pan-tilt control to owner.sendPtzCommand with the masked action
 * code; the returned boolean decides whether the touch is consumed.
 */
package app.core;

import android.view.MotionEvent;
import android.view.View;

final class PtzRightUpListener implements View.OnTouchListener {

    private LiveVideoFragment owner;

    PtzRightUpListener(LiveVideoFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction() & 0x000000FF;
        return owner.sendPtzCommand(action, app.core.PtzCommand.PTZ_PanTilt_RightUp);
    }
}
