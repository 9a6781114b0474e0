/*
 * Resolves drawables from styled attributes. When an attribute holds a resource id, loading goes
 * through a DrawableLoader that is created from the context on first use and then reused. The two
 * getters pass it different flags. Without a resource id, getDrawable falls back to
 * TypedArray.getDrawable and getVectorDrawable returns null.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

public final class TypedDrawables {

    public TypedArray attributes;

    public DrawableLoader resourceLoader;

    public Context context;

    public TypedDrawables(Context context, TypedArray attributes) {
        this.context = context;
        this.attributes = attributes;
    }

    public final Drawable getDrawable(int index) {
        if (this.attributes.hasValue(index)) {
            int resourceId = this.attributes.getResourceId(index, 0);
            if (resourceId != 0) {
                if (this.resourceLoader == null) {
                    this.resourceLoader = DrawableLoader.from(this.context);
                }
                return this.resourceLoader.load(resourceId, false);
            }
        }

        return this.attributes.getDrawable(index);
    }

    public final Drawable getVectorDrawable(int index) {
        if (this.attributes.hasValue(index)) {
            int resourceId = this.attributes.getResourceId(index, 0);
            if (resourceId != 0) {
                if (this.resourceLoader == null) {
                    this.resourceLoader = DrawableLoader.from(this.context);
                }
                return this.resourceLoader.load(resourceId, true);
            }
        }

        return null;
    }

    // Reads the first eight bytes as a little-endian IEEE 754 double.
    public static double toDouble(byte[] bytes) {
        // bytes[7] goes first, so after the shifts below it holds the top eight bits. Input
        // shorter than eight bytes throws ArrayIndexOutOfBoundsException here.
        byte[] reversed = new byte[]{bytes[7], bytes[6], bytes[5], bytes[4], bytes[3], bytes[2], bytes[1], bytes[0]};
        long bits = 0L;

        for(int i = 0; i < 8; ++i) {
            // The & 255 stops a negative byte from sign-extending over the bits already shifted
            // in.
            bits = (bits << 8) + (reversed[i] & 255);
        }

        return Double.longBitsToDouble(bits);
    }

    /**
     * Leaves context and attributes null; both must be assigned before either getter is called.
     */
    public TypedDrawables() {
    }
}
