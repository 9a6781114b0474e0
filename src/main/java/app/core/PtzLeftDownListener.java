/*
 * Touch listener for the left-down pan-tilt control: it masks the action to its low byte, dropping
 * the pointer index, and returns whatever owner.sendPtzCommand returns.
 */
package app.core;

import android.view.MotionEvent;
import android.view.View;

final class PtzLeftDownListener implements  View.OnTouchListener {

    private LiveVideoFragment owner;

    PtzLeftDownListener(LiveVideoFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction() & 0x000000FF;
        return owner.sendPtzCommand(action, app.core.PtzCommand.PTZ_PanTilt_LeftDown);
    }
}
