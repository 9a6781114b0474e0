/*
 * Resolves relative gravity such as start and end into left or right for the given layout
 * direction.
 */
package app.core;

import android.view.Gravity;

class GravityUtil
{
    public static int absoluteGravity(final int gravity, final int layoutDirection)
    {
        return Gravity.getAbsoluteGravity(gravity, layoutDirection);
    }
}
