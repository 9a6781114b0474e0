package app.core;

import android.view.MotionEvent;
import android.view.View;

/**
 * PTZ right button: pans right while pressed, stops on release.
 */
final class PtzRightListener implements View.OnTouchListener {

    private LiveVideoFragment owner;

    PtzRightListener(LiveVideoFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the action code reaches sendPtzCommand; pointer-index bits are dropped.
        return owner.sendPtzCommand(event.getAction() & 0xFF, PtzCommand.PTZ_Pan_Right);
    }
}
