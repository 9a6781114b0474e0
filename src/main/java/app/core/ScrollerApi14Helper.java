package app.core;

import android.widget.OverScroller;

/**
 * OverScroller call that API 14 adds.
 */
class ScrollerApi14Helper {

    static float getCurrVelocity(Object scroller) {
        return ((OverScroller) scroller).getCurrVelocity();
    }
}
