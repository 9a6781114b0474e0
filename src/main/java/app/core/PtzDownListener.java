package app.core;

import android.view.MotionEvent;
import android.view.View;

/**
 * PTZ down button: tilts down while pressed, stops on release.
 */
final class PtzDownListener implements View.OnTouchListener {

    private LiveVideoFragment owner;

    PtzDownListener(LiveVideoFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the action code reaches sendPtzCommand; pointer-index bits are dropped.
        return owner.sendPtzCommand(event.getAction() & 0xFF, PtzCommand.PTZ_Tilt_Down);
    }
}
