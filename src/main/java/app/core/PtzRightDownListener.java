/*
 * Touch handler for the right-down pan-tilt control; the 0xFF mask turns a secondary pointer-down
 * such as 0x105 into 0x05 before owner.sendPtzCommand decides the result.
 */
package app.core;

import android.view.MotionEvent;
import android.view.View;

final class PtzRightDownListener implements View.OnTouchListener {

    private LiveVideoFragment owner;

    PtzRightDownListener(LiveVideoFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction() & 0x000000FF;
        return owner.sendPtzCommand(action, app.core.PtzCommand.PTZ_PanTilt_RightDown);
    }
}
