/*
 * Fetches a drawable resource by id through Context.getDrawable.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;

class DrawableUtil
{
    public static Drawable getDrawable(final Context context, final int resourceId)
    {
        return context.getDrawable(resourceId);
    }
}
