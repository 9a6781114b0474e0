/*
 * Gives one scrolling API over different platform scrollers, with the choice made once by API
 * level when the object is built. The constructor picks an implementation strategy and asks it to
 * create the underlying scroller, which is kept as an opaque state object. Every public method
 * then hands that state back to the same strategy. Level 14 and up uses OverScroller and reports
 * real velocity. Level 9 and up uses OverScroller with zero velocity. Older levels use plain
 * Scroller, which has no overscroll or spring-back.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class ScrollerCompat
{
    /**
     * Strategy chosen in the constructor. It never changes and must match the type of the state
     * object.
     */
    ScrollerImpl impl;
    /**
     * The scroller created by impl. Only impl's methods cast and use it.
     */
    Object state;

    public static ScrollerCompat create(final Context context)
    {
        // A null interpolator lets each underlying scroller use its own default.
        return create(context, null);
    }

    public static ScrollerCompat create(final Context context, final Interpolator interpolator)
    {
        return new ScrollerCompat(context, interpolator);
    }

    ScrollerCompat(Context context, Interpolator interpolator)
    {
        this(Build.VERSION.SDK_INT, context, interpolator);
    }

    private ScrollerCompat(final int apiVersion, final Context context, final Interpolator interpolator)
    {
        // For example, level 21 takes the first branch and gets ScrollerApi14, level 10 gets
        // ScrollerApi9, and level 8 gets ScrollerBase.
        if (apiVersion >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            impl = (new ScrollerApi14());
        else if (apiVersion >= Build.VERSION_CODES.GINGERBREAD)
            impl = (new ScrollerApi9());
        else
            impl = (new ScrollerBase());
        // Created only after impl is set, because the strategy decides which scroller class the
        // state will be.
        state = impl.create(context, interpolator);
    }

    public boolean isFinished()
    {
        return impl.isFinished(state);
    }

    public int getCurrX()
    {
        return impl.getCurrX(state);
    }

    public int getCurrY()
    {
        return impl.getCurrY(state);
    }

    public int getFinalY()
    {
        return impl.getFinalY(state);
    }

    /**
     * Returns 0 on every level below 14, because those strategies do not read velocity.
     */
    public float getCurrVelocity()
    {
        return impl.getCurrVelocity(state);
    }

    /**
     * Advances the animation to the current time. Call it each frame before getCurrX or getCurrY,
     * since those return the last computed position.
     */
    public boolean computeScrollOffset()
    {
        return impl.computeScrollOffset(state);
    }

    /**
     * Moves by dx and dy from the start point. For example, startY 0 with dy 300 gives a getFinalY
     * of 300.
     */
    public void startScroll(final int startX, final int startY, final int dx, final int dy)
    {
        impl.startScroll(state, startX, startY, dx, dy);
    }

    /**
     * The fling stays within minX..maxX and minY..maxY. Its end point, readable through getFinalY,
     * depends on the velocity.
     */
    public void fling(final int startX, final int startY, final int velocityX, final int velocityY, final int minX, final int maxX, final int minY, final int maxY)
    {
        impl.fling(state, startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
    }

    public void flingWithOverscroll(final int startX, final int startY, final int velocityX, final int velocityY, final int minX, final int maxX, final int minY,
            final int maxY, final int overX, final int overY)
    {
        impl.flingWithOverscroll(state, startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, overX, overY);
    }

    /**
     * On the pre-9 path this starts nothing and returns false, so callers cannot rely on a
     * spring-back there.
     */
    public boolean springBack(final int startX, final int startY, final int minX, final int maxX, final int minY, final int maxY)
    {
        return impl.springBack(state, startX, startY, minX, maxX, minY, maxY);
    }

    public void abortAnimation()
    {
        impl.abortAnimation(state);
    }

    /**
     * Same as ScrollerApi9 except for velocity, which it reads from the OverScroller through
     * ScrollerApi14Helper.
     */
    static class ScrollerApi14 extends ScrollerCompat.ScrollerApi9
    {
        @Override
        public float getCurrVelocity(Object scroller)
        {
            return ScrollerApi14Helper.getCurrVelocity(scroller);
        }
    }

    /**
     * Forwards each operation to OverScrollerHelper, which casts the state to OverScroller.
     */
    static class ScrollerApi9 implements ScrollerCompat.ScrollerImpl
    {
        @Override
        public Object create(Context context, Interpolator interpolator)
        {
            return OverScrollerHelper.create(context, interpolator);
        }

        @Override
        public boolean isFinished(Object scroller)
        {
            return OverScrollerHelper.isFinished(scroller);
        }

        @Override
        public int getCurrX(Object scroller)
        {
            return OverScrollerHelper.getCurrX(scroller);
        }

        @Override
        public int getCurrY(Object scroller)
        {
            return OverScrollerHelper.getCurrY(scroller);
        }

        @Override
        public float getCurrVelocity(Object scroller)
        {
            // Velocity is not read on this path, so 0 is reported regardless of motion.
            return 0.0F;
        }

        @Override
        public boolean computeScrollOffset(Object scroller)
        {
            return OverScrollerHelper.computeScrollOffset(scroller);
        }

        @Override
        public void startScroll(Object scroller, int startX, int startY, int dx, int dy)
        {
            OverScrollerHelper.startScroll(scroller, startX, startY, dx, dy);
        }

        @Override
        public void fling(Object scroller, int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY)
        {
            OverScrollerHelper.fling(scroller, startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        }

        @Override
        public void flingWithOverscroll(Object scroller, int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY)
        {
            OverScrollerHelper.flingWithOverscroll(scroller, startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, overX, overY);
        }

        @Override
        public void abortAnimation(Object scroller)
        {
            OverScrollerHelper.abortAnimation(scroller);
        }

        @Override
        public int getFinalY(Object scroller)
        {
            return OverScrollerHelper.getFinalY(scroller);
        }

        @Override
        public boolean springBack(Object scroller, int startX, int startY, int minX, int maxX, int minY, int maxY)
        {
            return OverScrollerHelper.springBack(scroller, startX, startY, minX, maxX, minY, maxY);
        }
    }

    /**
     * Works on android.widget.Scroller directly, casting the state on each call.
     */
    static class ScrollerBase implements ScrollerCompat.ScrollerImpl
    {
        @Override
        public Object create(Context context, Interpolator interpolator)
        {
            if (interpolator != null)
                return new Scroller(context, interpolator);
            else
                return new Scroller(context);
        }

        @Override
        public boolean isFinished(Object scroller)
        {
            return ((Scroller)scroller).isFinished();
        }

        @Override
        public int getCurrX(Object scroller)
        {
            return ((Scroller)scroller).getCurrX();
        }

        @Override
        public int getCurrY(Object scroller)
        {
            return ((Scroller)scroller).getCurrY();
        }

        @Override
        public float getCurrVelocity(Object scroller)
        {
            return 0.0F;
        }

        @Override
        public boolean computeScrollOffset(Object scroller)
        {
            return ((Scroller)scroller).computeScrollOffset();
        }

        @Override
        public void startScroll(Object scroller, int startX, int startY, int dx, int dy)
        {
            ((Scroller)scroller).startScroll(startX, startY, dx, dy);
        }

        @Override
        public void fling(Object scroller, int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY)
        {
            ((Scroller)scroller).fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        }

        /**
         * Scroller.fling takes no overscroll range, so overX and overY are dropped and the fling
         * stops at the bounds.
         */
        @Override
        public void flingWithOverscroll(Object scroller, int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY)
        {
            ((Scroller)scroller).fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        }

        @Override
        public void abortAnimation(Object scroller)
        {
            ((Scroller)scroller).abortAnimation();
        }

        @Override
        public int getFinalY(Object scroller)
        {
            return ((Scroller)scroller).getFinalY();
        }

        @Override
        public boolean springBack(Object scroller, int startX, int startY, int minX, int maxX, int minY, int maxY)
        {
            // Scroller has no spring-back, so this reports that no animation was started.
            return false;
        }
    }

    /**
     * Each method takes the state object that create returned. Passing a state built by a
     * different implementation fails with ClassCastException.
     */
    interface ScrollerImpl
    {
        void abortAnimation(Object object);

        boolean computeScrollOffset(Object object);

        Object create(Context context, Interpolator i);

        void fling(Object object, int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY);

        void flingWithOverscroll(Object object, int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY);

        float getCurrVelocity(Object object);

        int getCurrX(Object object);

        int getCurrY(Object object);

        int getFinalY(Object object);

        boolean isFinished(Object object);

        void startScroll(Object object, int startX, int startY, int dx, int dy);

        boolean springBack(Object object, int startX, int startY, int minX, int maxX, int minY, int maxY);
    }
}
