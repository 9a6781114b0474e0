/*
 * Converts relative gravity to absolute gravity through an implementation chosen once by platform
 * version. On API 17 and later the work goes to GravityUtil along with the layout direction, and
 * older versions use BaseImpl. Callers use the static getAbsoluteGravity, which forwards to that
 * shared choice.
 */
package app.core;

import android.os.Build;
import android.view.Gravity;

public class MetaStateHelper {

    /**
     * Set once by the static initializer below and shared by all callers.
     */
    static MetaStateImpl impl;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            impl = new Api17Impl();
        } else {
            impl = new BaseImpl();
        }
    }

    interface MetaStateImpl {
        int getAbsoluteGravity(int gravity, int layoutDirection);
    }

    static class BaseImpl implements MetaStateImpl {

        @Override
        public int getAbsoluteGravity(int gravity, int layoutDirection) {
            // Below API 17, layoutDirection is ignored and only the relative-direction bit is cleared.
            return gravity & ~Gravity.RELATIVE_LAYOUT_DIRECTION;
        }
    }

    static class Api17Impl implements MetaStateImpl {

        @Override
        public int getAbsoluteGravity(int gravity, int layoutDirection) {
            return GravityUtil.absoluteGravity(gravity, layoutDirection);
        }
    }

    public static int getAbsoluteGravity(int gravity, int layoutDirection) {
        return impl.getAbsoluteGravity(gravity, layoutDirection);
    }
}
