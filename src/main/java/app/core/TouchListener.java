/*
 * Passes every touch on the view to the owning video fragment's gesture helper and returns true,
 * which consumes the event so later events of the gesture keep arriving.
 */
package app.core;

import android.view.MotionEvent;
import android.view.View;

final class TouchListener implements View.OnTouchListener {

    private LiveVideoFragment owner;

    TouchListener(LiveVideoFragment videoFragment) {
        this.owner = videoFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        owner.gestureHelper.onTouch(view, motionevent);
        return true;
    }
}
