/*
 * Static adapters that take a scroller typed as Object, cast it to OverScroller and forward each
 * call, so callers can hold the scroller without naming the OverScroller type. Every method except
 * create throws ClassCastException when given anything other than an OverScroller.
 */
package app.core;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

class OverScrollerHelper
{
    /**
     * A null interpolator selects the constructor that takes none, so OverScroller's default
     * interpolation is used.
     */
    public static Object create(final Context context, final Interpolator interpolator)
    {
        if (interpolator != null)
            return new OverScroller(context, interpolator);
        else
            return new OverScroller(context);
    }

    public static boolean isFinished(final Object scroller)
    {
        return ((OverScroller)scroller).isFinished();
    }

    public static int getCurrX(final Object scroller)
    {
        return ((OverScroller)scroller).getCurrX();
    }

    public static int getCurrY(final Object scroller)
    {
        return ((OverScroller)scroller).getCurrY();
    }

    public static boolean computeScrollOffset(final Object scroller)
    {
        // Updates the current position and returns true while the animation is still running.
        // Callers poll it once per frame.
        return ((OverScroller)scroller).computeScrollOffset();
    }

    public static void startScroll(final Object scroller, final int startX, final int startY, final int dx, final int dy)
    {
        ((OverScroller)scroller).startScroll(startX, startY, dx, dy);
    }

    public static void fling(final Object scroller, final int startX, final int startY, final int velocityX, final int velocityY, final int minX, final int maxX, final int minY,
            final int maxY)
    {
        ((OverScroller)scroller).fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
    }

    /**
     * overX and overY set how far past the bounds the fling may travel before it springs back.
     */
    public static void flingWithOverscroll(final Object scroller, final int startX, final int startY, final int velocityX, final int velocityY, final int minX, final int maxX,
            final int minY, final int maxY, final int overX, final int overY)
    {
        ((OverScroller)scroller).fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, overX, overY);
    }

    public static void abortAnimation(final Object scroller)
    {
        ((OverScroller)scroller).abortAnimation();
    }

    public static int getFinalY(final Object scroller)
    {
        return ((OverScroller)scroller).getFinalY();
    }

    /**
     * Returns true when the start point lies outside the bounds and a return animation was
     * started. For example, startY 120 with maxY 100 animates back to 100.
     */
    public static boolean springBack(final Object scroller, final int startX, final int startY, final int minX, final int maxX, final int minY, final int maxY)
    {
        return ((OverScroller)scroller).springBack(startX, startY, minX, maxX, minY, maxY);
    }
}
